/*
 * Looks up the app_name stored for a package name in the package_to_name table, opened through the
 * helper held by PackageNameDao.
 */
package app.scan;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.analytics.Logger2;
import app.packagename.PackageNameDao;
import app.packagename.PackageNameDatabase;

public final class PackageNameResolver {
   public static final Logger2 logger = Logger2.logLevel(PackageNameResolver.class);
   public final PackageNameDao helper;

   public PackageNameResolver(Context context) {
      this.helper = new PackageNameDao(context.getApplicationContext());
   }

   /**
    * Returns "" both for a null packageName and when no row matches; if several rows match, the
    * first row the query returns is used. The cursor is closed in finally even when the query or
    * read throws.
    */
   public final String getAppName(String packageName) {
      String appName = "";
      if (packageName == null) {
         return appName;
      }
      SQLiteDatabase readableDatabase = ((PackageNameDatabase) this.helper.helper).getReadableDatabase();
      Cursor cursor = null;
      try {
         cursor = readableDatabase.query("package_to_name", new String[]{"app_name"}, "package_name = ?", new String[]{packageName}, null, null, null, null);
         if (cursor != null && cursor.moveToFirst()) {
            appName = cursor.getString(cursor.getColumnIndex("app_name"));
         }
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }
      return appName;
   }
}
