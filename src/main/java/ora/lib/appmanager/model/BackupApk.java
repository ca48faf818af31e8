/*
 * Holds the display data for one backed-up APK and is Parcelable, so it can travel in a Bundle to
 * the info sheet and be rebuilt there through CREATOR. The name-based constructor derives a
 * section key used to group entries alphabetically. The path is the object's identity: it drives
 * hashCode and the Glide disk-cache key, so equal paths share a cached icon. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package ora.lib.appmanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import util.AlphabetIndexer;

import glide.transform.PathProvider;

import encoding.StringEncodings;

import java.security.MessageDigest;
import java.util.Locale;

public class BackupApk implements PathProvider, Parcelable
{
	public final String appName;
	public final String path;
	public long backupTime;
	public String version;
	public String size;
	public int state;
	public final String sectionKey;

	public BackupApk(String appName, String path)
	{
		this.appName = appName;
		this.path = path;

		// The key comes from the upper-cased name; when the indexer returns null, the raw appName
		// is used as the key instead.
		String string1 = AlphabetIndexer.getIndexKey(appName.toUpperCase(Locale.getDefault()));
		
		// Keys that do not start with a letter are grouped under '#'
		if (string1 != null && !string1.isEmpty() && !Character.isLetter(string1.charAt(0)))
		{
			// For example, a key of "3D" becomes "#3D", while an empty or letter-led key is kept
			// unchanged.
			string1 = "#" + string1;
		}
		if (string1 != null)
		{
			this.sectionKey = string1;
		}
		else
		{
			this.sectionKey = appName;
		}
	}

	/**
	 * The stored sectionKey is read back rather than recomputed, so the indexer is not run again
	 * after unparcelling.
	 */
	public BackupApk(Parcel parcel)
	{
		this.appName = parcel.readString();
		this.path = parcel.readString();
		this.backupTime = parcel.readLong();
		this.version = parcel.readString();
		this.size = parcel.readString();
		this.state = parcel.readInt();
		this.sectionKey = parcel.readString();
	}

	public static final Creator<BackupApk> CREATOR = new Creator()
	{
		@Override
		public final Object createFromParcel(Parcel source)
		{
			return new BackupApk(source);
		}
		@Override
		public final Object[] newArray(int size)
		{
			return new BackupApk[size];
		}
	};

	@Override
	public final void updateDiskCacheKey(MessageDigest messageDigest)
	{
		// Only the path feeds the digest; a null path adds nothing, so all such entries end up
		// with the same key.
		if(this.path != null)
		{
            messageDigest.update(this.path.getBytes(StringEncodings.UTF_8));
        }
	}

	@Override
	public final int describeContents()
	{
		return 0;
	}

	@Override
	public final String getPath()
	{
		return this.path;
	}

	@Override
	public final int hashCode()
	{
		// Hashing uses the path alone, and equals is not overridden here.
		return this.path.hashCode();
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flag)
	{
		parcel.writeString(this.appName);
		parcel.writeString(this.path);
		parcel.writeLong(this.backupTime);
		parcel.writeString(this.version);
		parcel.writeString(this.size);
		parcel.writeInt(this.state);
		parcel.writeString(this.sectionKey);
	}
}
