/*
 * Launches Application under Robolectric with the Play services package installed, then runs each
 * semicolon-separated call from the calls system property: it finds a static method by class
 * simple name, method name and argument count in the library's packages, converts the text
 * arguments to its parameter types and invokes it. After each call it runs pending main-looper
 * work, then prints the return value, the log lines new since the previous call, each activity
 * started for result and the requested orientation.
 */
package com.telnotro.android.cocos2d.library;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import android.content.pm.PackageInfo;

/**
 * The example start: does the host's part on a player's phone with Play services installed. It
 * launches Application, then makes each call in -Dcalls the way the engine's script bridge does
 * and prints what came back. Run it with
 * mvn -q test -Dtest=ApplicationExample -Dcalls='Admob.setup("banner-1", "inter-1"); Admob.show(1, 7)'
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationExample {

	private static final String[] PACKAGES = { "ad", "analytics", "media", "orientations", "services" };

	@Test
	public void run() throws Exception {
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);

		Application application = Robolectric.buildActivity(Application.class).create().start().resume().get();
		ShadowActivity activity = shadowOf(application);
		// Logs from the launch are counted here so that only lines written after each call are
		// printed.
		int logged = ShadowLog.getLogs().size();

		for (String call : System.getProperty("calls", "").split(";")) {
			// Only text shaped as Class.method(args) is run; anything else, such as the empty
			// piece after a trailing semicolon, is skipped.
			Matcher matcher = Pattern.compile("\\s*(\\w+)\\.(\\w+)\\((.*)\\)\\s*").matcher(call);
			if (!matcher.matches()) {
				continue;
			}
			System.out.println("call " + call.trim());
			List<String> arguments = new ArrayList<String>();
			// An argument is either a double-quoted string, kept without its quotes and possibly
			// holding commas or spaces, or a run of characters with no comma or space; "banner-1",
			// "inter-1" gives banner-1 and inter-1, and 1, 7 gives 1 and 7.
			Matcher argument = Pattern.compile("\"([^\"]*)\"|[^,\\s]+").matcher(matcher.group(3));
			while (argument.find()) {
				arguments.add(argument.group(1) != null ? argument.group(1) : argument.group());
			}
			Method method = find(matcher.group(1), matcher.group(2), arguments.size());
			Object[] values = new Object[arguments.size()];
			for (int i = 0; i < values.length; i++) {
				values[i] = convert(arguments.get(i), method.getParameterTypes()[i]);
			}
			// A null receiver works only for static methods; an instance method makes invoke throw
			// NullPointerException.
			Object result = method.invoke(null, values);
			// Runs work the call posted to the main thread, so its logs and started activities
			// show up below.
			ShadowLooper.idleMainLooper();
			if (method.getReturnType() != void.class) {
				System.out.println("  returned " + result);
			}
			logged = print(logged);
			// Drains every intent started for result since the last call, one per loop.
			for (IntentForResult started; (started = activity.getNextStartedActivityForResult()) != null;) {
				System.out.println("  started " + started.intent.getAction() + " " + started.intent.getDataString()
						+ " " + started.intent.getExtras() + " request code " + started.requestCode);
			}
			System.out.println("  orientation " + application.getRequestedOrientation());
		}
	}

	/**
	 * Prints the log lines from index from to the end and returns the new size, which the next
	 * call passes back in as its start.
	 */
	private static int print(int from) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (ShadowLog.LogItem item : logs.subList(from, logs.size())) {
			System.out.println("  log " + item.tag + ": " + item.msg);
		}
		return logs.size();
	}

	/**
	 * Tries the packages in PACKAGES order, skipping those without the class; the first public
	 * method with a matching name and parameter count wins, so overloads with the same count are
	 * not told apart. Finding none in any package throws ClassNotFoundException naming the call.
	 */
	private static Method find(String simpleName, String name, int count) throws ClassNotFoundException {
		for (String part : PACKAGES) {
			try {
				Class<?> type = Class.forName("com.telnotro.android.cocos2d.library." + part + "." + simpleName);
				for (Method method : type.getMethods()) {
					if (method.getName().equals(name) && method.getParameterTypes().length == count) {
						return method;
					}
				}
			} catch (ClassNotFoundException exception) {
			}
		}
		throw new ClassNotFoundException(simpleName + "." + name + " with " + count + " arguments");
	}

	/**
	 * Text becomes int, long or double for those parameter types, throwing NumberFormatException
	 * if it does not parse; every other type receives the text unchanged.
	 */
	private static Object convert(String value, Class<?> type) {
		if (type == int.class) {
			return Integer.valueOf(value);
		}
		if (type == long.class) {
			return Long.valueOf(value);
		}
		if (type == double.class) {
			return Double.valueOf(value);
		}
		return value;
	}

}
