// Stand-in for the Google Analytics hit builders: d.a builds a screen view, d.b an event.
package com.google.android.gms.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class d {
	/** Builds a screen-view hit. */
	public static class a {
		public Map<String, String> a() {
			Map<String, String> hit = new LinkedHashMap<String, String>();
			hit.put("type", "screenview");
			return hit;
		}
	}

	/** Builds an event hit from a category, an action and a value. */
	public static class b {
		final Map<String, String> hit = new LinkedHashMap<String, String>();

		public b() {
			hit.put("type", "event");
		}

		public b a(String category) {
			hit.put("category", category);
			return this;
		}

		public b b(String action) {
			hit.put("action", action);
			return this;
		}

		public b a(long value) {
			hit.put("value", Long.toString(value));
			return this;
		}

		public Map<String, String> a() {
			return new LinkedHashMap<String, String>(hit);
		}
	}
}
