// Stand-in for the MIT App Inventor companion app (not to be had here): it creates the component
// com.VelnoTia.VelnoTia on a screen and calls the blocks typed on standard input, one a line, the
// block's name and its arguments separated by tabs.
package companion;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.Form;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Takes blocks as tab-separated lines on standard input and prints their results, unlike App
 * Inventor's companion app, which receives blocks from the browser designer.
 */
public class Companion {
	public static void main(String[] args) throws Exception {
		Form screen = new Form() {
			@Override
			public void dispatchEvent(Component component, String eventName, Object... values) {
				StringBuilder text = new StringBuilder(eventName + ":");
				for (Object value : values) {
					text.append(" ").append(value);
				}
				System.out.println(text);
			}
		};
		Object component = Class.forName("com.VelnoTia.VelnoTia")
				.getConstructor(ComponentContainer.class).newInstance(screen);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			String[] words = line.split("\t", -1);
			Object[] values = Arrays.copyOfRange(words, 1, words.length);
			Class<?>[] types = new Class<?>[values.length];
			Arrays.fill(types, String.class);
			try {
				Method block = component.getClass().getMethod(words[0], types);
				Object result = block.invoke(component, values);
				if (result != null) {
					System.out.println(result);
				}
			} catch (NoSuchMethodException e) {
				System.out.println("No block " + words[0] + " with " + values.length + " arguments.");
			} catch (InvocationTargetException e) {
				System.out.println("Runtime error: " + e.getCause());
			}
		}
	}
}
