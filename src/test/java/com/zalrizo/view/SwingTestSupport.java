/*
 * Test helpers that run code on the event dispatch thread and rethrow its exceptions unwrapped.
 * They also show components in a packed frame, poll a condition on the event thread, search open
 * windows for a showing component, and paint a component off screen for pixel checks.
 * ContextAction records what an IInputContextAction receives, so tests can check that the context
 * was set before the action ran.
 */
package com.zalrizo.view;

import com.zalrizo.view.framework.action.IInputContextAction;
import com.zalrizo.view.framework.action.InputActionContext;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Runs test code on the event thread, shows components in a window and paints them to images.
 */
public final class SwingTestSupport {
	/**
	 * Counts its runs and keeps the modifiers of the context it held when it last ran.
	 */
	public static class ContextAction extends AbstractAction implements IInputContextAction {
		private static final long	serialVersionUID	= 1L;
		/**
		 * The fields are public so tests can read and reset them directly. context stays set after
		 * a run, and a run without one records 0 modifiers.
		 */
		public InputActionContext	context;
		public int					runs;
		public int					modifiersAtRun;

		public ContextAction(Object accelerator) {
			putValue(ACCELERATOR_KEY, accelerator);
		}

		public void setInputContext(InputActionContext context) {
			this.context = context;
		}

		public void actionPerformed(ActionEvent e) {
			runs++;
			modifiersAtRun = context == null ? 0 : context.getModifiers();
		}
	}

	public interface Body {
		void run() throws Exception;
	}

	public static void edt(Body body) throws Exception {
		try {
			// invokeAndWait blocks until the body has finished. It cannot be called from the event
			// dispatch thread itself.
			SwingUtilities.invokeAndWait(() -> {
				try {
					body.run();
				}
				catch(Exception e) {
					// Runnable cannot throw checked exceptions, so they are wrapped here and
					// unwrapped in the catch below.
					throw new RuntimeException(e);
				}
			});
		}
		catch(InvocationTargetException e) {
			// Unwraps one level. Any RuntimeException that has a cause counts as a wrapper, so a
			// RuntimeException the body threw with its own cause is replaced by that cause.
			Throwable cause = e.getCause() instanceof RuntimeException && e.getCause().getCause() != null ? e.getCause().getCause() : e.getCause();
			if(cause instanceof Error) {
				throw (Error)cause;
			}
			throw (Exception)cause;
		}
	}

	public static JFrame show(Component... components) {
		JFrame frame = new JFrame();
		// FlowLayout together with pack gives each component its preferred size.
		frame.setLayout(new FlowLayout());
		for(Component c : components) {
			frame.add(c);
		}
		frame.pack();
		frame.setVisible(true);
		return frame;
	}

	/**
	 * Polls, off the event thread, until the condition holds on it; fails after five seconds.
	 */
	public static void waitFor(BooleanSupplier condition) throws Exception {
		boolean[] holds = { false };
		// 100 polls 50 ms apart make about five seconds plus the time spent on the event thread.
		// The first check comes after the first sleep.
		for(int i = 0; i < 100 && !holds[0]; i++) {
			Thread.sleep(50);
			// The array carries the result across threads, and invokeAndWait makes the write
			// happen before the read below.
			edt(() -> holds[0] = condition.getAsBoolean());
		}
		if(!holds[0]) {
			throw new AssertionError("condition not reached");
		}
	}

	/**
	 * The first showing component of the type, in any window, that the test accepts; or null.
	 */
	public static <T> T findShowing(Class<T> type, Predicate<T> test) {
		for(Window w : Window.getWindows()) {
			T found = find(w, type, test);
			if(found != null) {
				return found;
			}
		}
		return null;
	}

	private static <T> T find(Component c, Class<T> type, Predicate<T> test) {
		// The test is applied only to showing instances of the type. A matching container is
		// returned before its children are searched.
		if(c.isShowing() && type.isInstance(c) && test.test(type.cast(c))) {
			return type.cast(c);
		}
		if(c instanceof Container) {
			for(Component child : ((Container)c).getComponents()) {
				T found = find(child, type, test);
				if(found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Sizes the component and paints it on white.
	 */
	public static BufferedImage paint(JComponent c, int width, int height) {
		c.setSize(width, height);
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, width, height);
		// Children keep their current bounds, because no layout runs here.
		c.paint(g);
		g.dispose();
		return image;
	}

	public static Color pixel(BufferedImage image, int x, int y) {
		return new Color(image.getRGB(x, y));
	}
}
