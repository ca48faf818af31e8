package glide.transform;

/**
 * Provides a path string; also carries the Glide Key contract it extends.
 */
public interface PathProvider extends com.bumptech.glide.load.Key {
   String getPath();
}
