/*
 * Holds one query placeholder's name and type. Only internal parameters get a capitalized name,
 * e.g. "owner" gives "Owner", so getCapName returns null otherwise.
 */
package dbobjects.processing;

public class QueryParameter {
	private PrimitiveTypeInfo type;
	private String name;
	private String capName;
	
	public QueryParameter(String name, PrimitiveTypeInfo type, boolean internal) {
		if (internal) {
			this.capName = Util.capitalize(name);
		}
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getCapName() {
		return capName;
	}

	public PrimitiveTypeInfo getType() {
		return type;
	}
}
