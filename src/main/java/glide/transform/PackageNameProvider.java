package glide.transform;

/**
 * Provides a package name; also carries the Glide Key contract it extends.
 */
public interface PackageNameProvider extends com.bumptech.glide.load.Key {
   String getPackageName();
}
