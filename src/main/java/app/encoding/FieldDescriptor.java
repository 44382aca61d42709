/*
 * Holds a field name and a Class-keyed property map and compares by both, so descriptors built
 * separately with equal contents count as equal map keys.
 */
package app.encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
	public final String name;
	public final Map<Class<?>, Object> properties;

	public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
		this.name = name;
		this.properties = properties;
	}

	/**
	 * Uses an empty property map, so a descriptor from of() equals only another descriptor with
	 * the same name and an empty map.
	 */
	public static FieldDescriptor of(String name) {
		return new FieldDescriptor(name, Collections.emptyMap());
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof FieldDescriptor)) return false;
		FieldDescriptor that = (FieldDescriptor) o;
		// Throws NullPointerException if this descriptor's name is null, since neither the
		// constructor nor this method checks it.
		return name.equals(that.name)
								 && properties.equals(that.properties);
	}

	@Override
	public int hashCode() {
		// With the empty map from of(), properties.hashCode() is 0, so the result is 31 *
		// name.hashCode().
		return 31 * name.hashCode() + properties.hashCode();
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("FieldDescriptor{");
		sb.append("name=").append(name);
		sb.append(", properties=").append(properties.values());
		sb.append("}");
		return sb.toString();
	}
}
