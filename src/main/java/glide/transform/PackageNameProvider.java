package glide.transform;

/**
 * Provides a package name; also carries the n9.f_2 contract it extends.
 */
public interface PackageNameProvider extends n9.f_2 {
   String getPackageName();
}
