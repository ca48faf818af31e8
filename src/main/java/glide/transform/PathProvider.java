package glide.transform;

/**
 * Provides a path string; also carries the n9.f_2 contract it extends.
 */
public interface PathProvider extends n9.f_2 {
   String getPath();
}
