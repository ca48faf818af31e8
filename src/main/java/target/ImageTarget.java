package target;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * A Glide target for an image loaded outside any view; the subclass takes the loaded resource.
 */
public abstract class ImageTarget extends CustomTarget<Object> {
}
