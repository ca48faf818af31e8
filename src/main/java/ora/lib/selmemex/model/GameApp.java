/*
 * Identifies a launchable game by package and activity name, resolves its display label on demand,
 * and makes it sortable, parcelable and usable as a cache key. getLabel caches label and sortKey
 * on its first successful lookup. compareTo orders by sortKey, then label, then packageName.
 * equals and hashCode use the two names, and the parcel carries the names and label only.
 */
package ora.lib.selmemex.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.security.MessageDigest;

import encoding.StringEncodings;

import sorting.SortKeyUtils;

import app.selmemex.GameAppManager;

import glide.transform.PackageNameProvider;

public class GameApp implements Parcelable, PackageNameProvider, Comparable {
	/**
	 * A selection flag that starts false on construction and on unparcelling, and is never written
	 * to the parcel.
	 */
	public boolean checked;
	public String packageName;
	public String activityName;
	public String label;
	public String sortKey;

	public GameApp(String packageName, String activityName) {
		this.checked = false;
		this.packageName = packageName;
		this.activityName = activityName;
	}

	@Override
	public final void updateDiskCacheKey(MessageDigest messageDigest) {
		if (packageName != null) {
			messageDigest.update(packageName.getBytes(StringEncodings.CHARSET));
		}
	}

	public final String getLabel(final Context context) {
		// A failed lookup leaves label null, so the next call tries again; an empty label is
		// cached but leaves sortKey null.
		if (label == null) {
			PackageManager packageManager = GameAppManager.getInstance(context).packageManager;
			ComponentName componentName = new ComponentName(packageName, activityName);
			String activityLabel;
			try {
				activityLabel = packageManager.getActivityInfo(componentName, 0).loadLabel(packageManager).toString();
			} catch (Exception e) {
				GameAppManager.LOG.error(null, e);
				activityLabel = null;
			}
			label = activityLabel;
			if (!TextUtils.isEmpty(activityLabel)) {
				sortKey = SortKeyUtils.toSortKey(label);
			}
		}
		return label;
	}

	// Comparable
	@Override
	public final int compareTo(final Object o) {
		// Each side falls back from sortKey to label to packageName. For example, a parcelled app
		// labelled "Chess" against an unlabelled "com.a" compares "Chess" with "com.a", and 'C'
		// sorts before 'c'. If all three are null the call throws.
		final GameApp other = (GameApp) o;
		String key = this.sortKey;
		if (key == null) {
			key = this.label;
			if (key == null) {
				key = packageName;
			}
		}
		String otherKey = other.sortKey;
		if (otherKey == null) {
			otherKey = other.label;
			if (otherKey == null) {
				otherKey = other.packageName;
			}
		}
		return key.compareTo(otherKey);
	}

	// Parcelable
	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final boolean equals(final Object obj) {
		if (obj instanceof GameApp) {
			final GameApp other = (GameApp) obj;
			// Equality ignores label and checked; the other object's names must be non-null.
			return other.packageName.equals(packageName) && other.activityName.equals(activityName);
		}
		return false;
	}

	// PackageNameProvider
	@Override
	public final String getPackageName() {
		return packageName;
	}

	@Override
	public final int hashCode() {
		return packageName.hashCode() * activityName.hashCode();
	}

	@Override
	public final void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(packageName);
		dest.writeString(activityName);
		// sortKey is not written. When the restored label is non-null, getLabel never recomputes
		// it, so restored objects sort by label.
		dest.writeString(label);
	}

	public static final Parcelable.Creator<GameApp> CREATOR = new Creator<GameApp>() {
		@Override
		public GameApp createFromParcel(Parcel source) {
			// Fields are read back in the same order they were written.
			GameApp gameApp = new GameApp();
			gameApp.checked = false;
			gameApp.packageName = source.readString();
			gameApp.activityName = source.readString();
			gameApp.label = source.readString();
			return gameApp;
		}

		@Override
		public GameApp[] newArray(int size) {
			return new GameApp[size];
		}
	};

	public GameApp() {
	}
}
