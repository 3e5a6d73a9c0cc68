package ru.torlalio.foodle;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

import java.util.EnumMap;
import java.util.Map;

/**
 * The application: hands Game one analytics tracker per TrackerType, made on first use and kept.
 */
public class Analytics extends Application {
	/** The trackers Game sends its hits to. */
	public enum TrackerType {
		GLOBAL_TRACKER, APP_TRACKER
	}

	final Map<TrackerType, Tracker> trackers = new EnumMap<TrackerType, Tracker>(TrackerType.class);

	/** Returns the tracker of this type, the same one on every call. */
	public synchronized Tracker getTracker(TrackerType type) {
		Tracker tracker = trackers.get(type);
		if (tracker == null) {
			tracker = new Tracker(type.name());
			trackers.put(type, tracker);
		}
		return tracker;
	}
}
