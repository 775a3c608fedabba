/*
 * A demo launcher. main maps UI class IDs in UIManager to delegate class names, which Swing then
 * uses for every component created later. show builds one frame with a menu bar inside a tool
 * panel, a row of controls, a tree and a table. Each PrintAction prints its name and the modifiers
 * of the last context it received, so the console shows which delegates pass input contexts along.
 */
package com.zalrizo.view.example;

import com.zalrizo.view.VAbstractCompoundMenuItem;
import com.zalrizo.view.VComboBox;
import com.zalrizo.view.VMenuBarToolPanel;
import com.zalrizo.view.VMultiSlider;
import com.zalrizo.view.framework.VTreeActionSelector;
import com.zalrizo.view.framework.action.IInputContextAction;
import com.zalrizo.view.framework.action.InputActionContext;
import com.zalrizo.view.plaf.metal.MetalCompoundPopupButtonUI;
import com.zalrizo.view.plaf.windows.WindowsMultiSliderUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Installs the delegates as an application does and shows them in one frame. Run with
 * --add-exports java.desktop/sun.swing=ALL-UNNAMED.
 */
public class Example {
	/**
	 * Prints its name and the modifiers of the input context it received.
	 */
	static class PrintAction extends AbstractAction implements IInputContextAction {
		private static final long	serialVersionUID	= 1L;
		/**
		 * Null until setInputContext is called.
		 */
		private InputActionContext	context;

		PrintAction(String name, String accelerator) {
			super(name);
			// A null accelerator is stored as null rather than parsed.
			putValue(ACCELERATOR_KEY, accelerator == null ? null : KeyStroke.getKeyStroke(accelerator));
		}

		public void setInputContext(InputActionContext context) {
			this.context = context;
		}

		public void actionPerformed(ActionEvent e) {
			System.out.println(getValue(NAME) + ", modifiers " + (context == null ? "none" : context.getModifiers()));
			// The context is cleared after each run, so a later run without a new context prints
			// none instead of old modifiers.
			context = null;
		}
	}

	public static void main(String[] args) {
		// Metal delegates serve most controls, and Windows delegates serve the menus, option pane
		// and password field. The puts must come before any component is created, since each
		// component picks its UI when it is constructed.
		String metal = "com.zalrizo.view.plaf.metal.", windows = "com.zalrizo.view.plaf.windows.";
		UIManager.put("ButtonUI", metal + "MetalButtonUI");
		UIManager.put("CheckBoxUI", metal + "MetalCheckBoxUI");
		UIManager.put("ColorChooserUI", metal + "MetalColorChooserUI");
		UIManager.put("ComboBoxUI", metal + "MetalComboBoxUI");
		UIManager.put("TreeUI", metal + "MetalActionSelectorTreeUI");
		UIManager.put("TableHeaderUI", metal + "MetalAutoFilterTableHeaderUI");
		UIManager.put("CompoundMenuItemUI", metal + "MetalCompoundMenuItemUI");
		UIManager.put("OptionPaneUI", windows + "WindowsOptionPaneUI");
		UIManager.put("PasswordFieldUI", windows + "WindowsPasswordFieldUI");
		UIManager.put("MenuBarUI", windows + "WindowsMenuBarUI");
		UIManager.put("MenuUI", windows + "WindowsMenuUI");
		UIManager.put("MenuItemUI", windows + "WindowsMenuItemUI");
		UIManager.put("PopupMenuSeparatorUI", windows + "WindowsPopupMenuSeparatorUI");
		UIManager.put("MenuBarToolPanelUI", windows + "WindowsMenuBarToolPanelUI");
		UIManager.put("Menu.hotTrackingOn", Boolean.TRUE);
		// The frame is built on the event dispatch thread, after the defaults are in place.
		SwingUtilities.invokeLater(Example::show);
	}

	static void show() {
		JFrame frame = new JFrame("Delegates");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		JMenu file = new JMenu("File");
		file.setMnemonic('F');
		file.add(new PrintAction("New", "ctrl N"));
		file.add(new PrintAction("Open", "ctrl O"));
		// VAbstractCompoundMenuItem is abstract, so an empty anonymous subclass is used, and the
		// spinner becomes a child of the menu item.
		file.add(new VAbstractCompoundMenuItem("Zoom", new JSpinner()) {
			private static final long serialVersionUID = 1L;
		});
		file.addSeparator();
		JMenu recent = new JMenu("Recent");
		recent.add(new PrintAction("notes.txt", "ctrl 1"));
		file.add(recent);
		JMenu edit = new JMenu("Edit");
		edit.add(new PrintAction("Copy", "ctrl C"));
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(file);
		menuBar.add(edit);
		VMenuBarToolPanel toolPanel = new VMenuBarToolPanel(SwingConstants.HORIZONTAL);
		// The menu bar takes the centre, and the tool panel UI puts its caption at the line start
		// beside it.
		toolPanel.add(menuBar, BorderLayout.CENTER);
		frame.add(toolPanel, BorderLayout.NORTH);

		JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT));
		controls.add(new JButton(new PrintAction("Run", "F5")));
		controls.add(new JCheckBox(new PrintAction("Wrap", "ctrl W")));
		controls.add(new VComboBox<String>() {
			private static final long serialVersionUID = 1L;
			{
				addItem("One");
				addItem("Two");
				addItem("Three");
			}
		});
		JPasswordField password = new JPasswordField(8);
		controls.add(password);
		VMultiSlider slider = new VMultiSlider();
		// This UI is set directly on the instance rather than through UIManager, so it applies
		// only to this slider.
		slider.setUI(new WindowsMultiSliderUI(slider));
		controls.add(slider);
		JButton popupButton = new JButton(new PrintAction("Send", null));
		JPopupMenu popup = new JPopupMenu();
		popup.add(new PrintAction("Send later", null));
		// The compound popup button UI opens this menu from its arrow strip, and as the component
		// popup menu it also answers the platform popup trigger.
		popupButton.setComponentPopupMenu(popup);
		popupButton.setUI(new MetalCompoundPopupButtonUI());
		controls.add(popupButton);
		controls.add(new JButton(new PrintAction("Color...", null) {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				// super.actionPerformed prints and clears the context before the modal dialog
				// opens.
				super.actionPerformed(e);
				JColorChooser.showDialog(frame, "Color", Color.WHITE);
			}
		}));
		controls.add(new JButton(new PrintAction("Message...", null) {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				super.actionPerformed(e);
				JOptionPane.showMessageDialog(frame, "Hello");
			}
		}));
		frame.add(controls, BorderLayout.SOUTH);

		VTreeActionSelector.ActionTree tree = new VTreeActionSelector.ActionTree();
		// The printed modifiers are whatever context was last stored on the tree, or none.
		tree.addTreeSelectionListener(e -> System.out.println(e.getPath().getLastPathComponent() + ", modifiers "
			+ (tree.getKeyboardActionContext() == null ? "none" : tree.getKeyboardActionContext().getModifiers())));
		// Repeated values make the filter visible: the Colour popup offers (All), blue and red,
		// and choosing red keeps two of the three rows.
		JTable table = new JTable(new Object[][] { { "red", "small" }, { "blue", "small" }, { "red", "large" } }, new Object[] { "Colour", "Size" });
		JPanel center = new JPanel(new GridLayout(1, 2));
		center.add(new JScrollPane(tree));
		center.add(new JScrollPane(table));
		frame.add(center, BorderLayout.CENTER);

		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
}
