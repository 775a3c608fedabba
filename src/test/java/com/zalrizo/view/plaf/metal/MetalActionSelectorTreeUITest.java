/*
 * Checks that the tree UI installed for "TreeUI" gives an action tree the modifiers of a mouse
 * press as its keyboard action context before selection listeners run. It also checks that the
 * same UI still selects the pressed row of an ordinary JTree.
 */
package com.zalrizo.view.plaf.metal;

import static com.zalrizo.view.SwingTestSupport.edt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalrizo.view.framework.VTreeActionSelector;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class MetalActionSelectorTreeUITest {
	static void pressRow(JTree tree, int row) {
		// The tree needs a size before getRowBounds can give the row's bounds. The press lands 2
		// pixels inside the row's corner with Alt and button 1 held, and the assertion expects
		// them back in the older ALT_MASK and BUTTON1_MASK form.
		tree.setSize(200, 200);
		Rectangle r = tree.getRowBounds(row);
		tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, InputEvent.ALT_DOWN_MASK | InputEvent.BUTTON1_DOWN_MASK, r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	void pressSetsTheActionTreeContextBeforeTheSelectionChanges() throws Exception {
		UIManager.put("TreeUI", MetalActionSelectorTreeUI.class.getName());
		edt(() -> {
			VTreeActionSelector.ActionTree tree = new VTreeActionSelector.ActionTree();
			int[] seen = { -1 };
			tree.addTreeSelectionListener(e -> seen[0] = tree.getKeyboardActionContext().getModifiers());
			pressRow(tree, 1);
			assertEquals(1, tree.getLeadSelectionRow());
			assertEquals(InputEvent.ALT_MASK | InputEvent.BUTTON1_MASK, seen[0]);

			JTree plain = new JTree();
			pressRow(plain, 2);
			assertEquals(2, plain.getLeadSelectionRow());
		});
	}
}
