/*
 * Converts identifiers between camelCase, class-style and underscore spellings by rewriting regex
 * matches through appendReplacement, and also provides first-letter case helpers.
 */
package dbobjects.processing;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {

	private static final Pattern classNamePattern = Pattern
			.compile("^([A-Z])|([a-z])([A-Z])");

	private static final Pattern camelPattern = Pattern.compile("([a-z])([A-Z])");

	private static final Pattern underscorePattern = Pattern.compile("_([a-z])");

	private static Field valField;
	
	static {
		try {
			valField = String.class.getDeclaredField("value");
			valField.setAccessible(true);
		} catch (ReflectiveOperationException | RuntimeException e) {
		}
	}
	
	/**
	 * An underscore is inserted only between a lowercase letter and the uppercase letter after it,
	 * e.g. "userName" gives "user_name".
	 */
	public static String camelToUnderscore(String camel) {
		StringBuffer sb = new StringBuffer(camel.length() + 5);
		Matcher m = camelPattern.matcher(camel);
		while (m.find()) {
			m.appendReplacement(sb, "$1_" + m.group(2).toLowerCase());
		}
		m.appendTail(sb);
		return sb.toString();
	}

	public static String classNameToUnderscore(String className) {
		StringBuffer sb = new StringBuffer(className.length() + 5);
		Matcher m = classNamePattern.matcher(className);
		// The first match must be the leading capital. For "UserAccount", "U" is lowered, then
		// "rA" becomes "r_a", giving "user_account". If the name doesn't start with an uppercase
		// letter, group(1) either fails or is null.
		m.find();
		m.appendReplacement(sb, m.group(1).toLowerCase());
		while (m.find()) {
			m.appendReplacement(sb, "$2_" + m.group(3).toLowerCase());
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * Only an underscore followed by a lowercase letter is folded, so "user_name" gives
	 * "userName".
	 */
	public static String underscoreToCamel(String underscore) {
		StringBuffer sb = new StringBuffer(underscore.length());
		Matcher m = underscorePattern.matcher(underscore);
		while (m.find()) {
			m.appendReplacement(sb, m.group(1).toUpperCase());
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * An empty string throws StringIndexOutOfBoundsException at charAt(0).
	 */
	public static String capitalize(String str) {
		return Character.toUpperCase(str.charAt(0))
				+ str.substring(1, str.length());
	}

	public static String uncapitalize(String str) {
		return Character.toLowerCase(str.charAt(0))
				+ str.substring(1, str.length());
	}

}
