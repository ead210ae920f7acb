/*
 * Turns the SQL of a Query annotation into a JDBC-style statement. Each $(type name) or
 * $(this.name) placeholder becomes "?" and is recorded as a QueryParameter in order of appearance,
 * so a parameter's list index matches its bind position. The name and single-result flag are
 * copied unchanged.
 */
package dbobjects.processing;

import dbobjects.annotations.Query;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QueryInfo {
	/**
	 * Group 1 holds the type word with its trailing space, or "this."; group 3 holds the parameter
	 * name.
	 */
	protected final static Pattern paramsPattern = Pattern.compile("\\$\\(((int|long|short|boolean|float|double|string|date) |this\\.)([a-zA-Z0-9_]+)\\)");
	private String name;
	private String sql;
	private boolean singleResult;
	private ArrayList<QueryParameter> params = new ArrayList<QueryParameter>();
	
	public QueryInfo(Query q) {
		this.name = q.name();
		this.singleResult = q.singleResult();

		StringBuffer sb = new StringBuffer(q.sql().length());
		Matcher m = paramsPattern.matcher(q.sql());
		while (m.find()) {
			String paramType = m.group(1);
			String paramName = m.group(3);
			
			PrimitiveTypeInfo paramTypeInfo = null;
			boolean internal = false;
			
			// The case labels include the trailing space captured in group 1. For "this." the type
			// stays null and the parameter is marked internal.
			switch (paramType) {
			case "int ":     paramTypeInfo = PrimitiveTypeInfo.INT_CLASS_INFO; break;
			case "long ":    paramTypeInfo = PrimitiveTypeInfo.LONG_CLASS_INFO; break;
			case "string ":  paramTypeInfo = PrimitiveTypeInfo.STRING_CLASS_INFO; break;
			case "date ":    paramTypeInfo = PrimitiveTypeInfo.DATE_CLASS_INFO; break;			
			case "float ":   paramTypeInfo = PrimitiveTypeInfo.FLOAT_CLASS_INFO; break;
			case "double ":  paramTypeInfo = PrimitiveTypeInfo.DOUBLE_CLASS_INFO; break;
			case "boolean ": paramTypeInfo = PrimitiveTypeInfo.BOOLEAN_CLASS_INFO; break;
			case "short ":   paramTypeInfo = PrimitiveTypeInfo.SHORT_CLASS_INFO; break;
			case "this.":    internal = true; break;
			}
			params.add(new QueryParameter(paramName, paramTypeInfo, internal));
			// Example: "where id = $(long id) and o = $(this.owner)" becomes "where id = ? and o =
			// ?", with params id (long) then owner (internal).
			m.appendReplacement(sb,"?");
		}
		m.appendTail(sb);
		
		this.sql = params.isEmpty() ? q.sql() : sb.toString();
	}

	public String getName() {
		return name;
	}
	public String getSql() {
		return sql;
	}
	public boolean isSingleResult() {
		return singleResult;
	}
	public ArrayList<QueryParameter> getParams() {
		return params;
	}

}
