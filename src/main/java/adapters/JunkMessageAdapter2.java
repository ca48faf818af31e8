/*
 * Lists one summary row per JunkItem, and the item's type doubles as its view type. The titles
 * bound below show 1 as video, 2 image, 3 voice, 4 audio, 5 document and 6 junk files.
 * onCreateViewHolder picks a layout for each type. onBindViewHolder fills the shared size, colour
 * and title, then adds up to four previews for types 1 and 2, a count text for 3 to 5, or a clean
 * button for 6. Tapping a row whose size is above zero and whose type is not 6 stores the item in
 * TempStore and opens the junk message screen. junkItems and itemClickListener are both set from
 * outside.
 */
package adapters;

import imageloader.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import logging.Logger;
import app.foreground.StringUtils;
import app.foreground.TempStore;
import app.ui.click.ClickDispatcher;

import logutil.LogHelper;

import compat.CompatUtils;

import ui.layout.MiscHelper;

import java.util.ArrayList;
import java.util.List;

import junkcleaner.WhatsAppCleanerHelper;

import ora.lib.whatsappcleaner.model.FileInfo;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerJunkMessageActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerMainActivity;
import ora.lib.whatsappcleaner.ui.view.ImageFrameLayout;

import phone.clean.master.battery.antivirus.ora.R;

import data.JunkItem;

public final class JunkMessageAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order, where null yields zero rows. This class sends no change notice when
     * the list is replaced.
     */
    public List<JunkItem> junkItems;
    /**
     * An empty marker type. The click handler casts it to the main screen's listener, so only that
     * type can be set.
     */
    public ItemClickListener itemClickListener;
    /**
     * Supplies colours and strings and is passed to ImageLoader.with for the previews.
     */
    public final FragmentActivity fragment;

    static {
        String tagPrefix = Logger.tagPrefix;
    }

    public JunkMessageAdapter2(FragmentActivity fragment) {
        this.fragment = fragment;
    }

    public interface ItemClickListener {
    }

    /**
     * Holds the views every row shares; a tap anywhere on the row goes to onClick.
     */
    public class BaseMessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView arrowView;
        public final ImageView iconView;
        public final TextView sizeView;
        public final TextView titleView;

        public BaseMessageViewHolder(View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(R.id.iv_icon);
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
            this.sizeView = (TextView) view.findViewById(R.id.tv_size);
            this.arrowView = (ImageView) view.findViewById(R.id.iv_arrow);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // This is read before the listener check so the logged position matches the clicked
            // row; it is NO_POSITION (-1) while a layout change is pending, and the tap is then
            // ignored.
            int bindingAdapterPosition = getBindingAdapterPosition();
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // Taps do nothing until a listener is set.
            ItemClickListener itemClickListener = JunkMessageAdapter2.this.itemClickListener;
            if (itemClickListener != null) {
                JunkItem junkItem = JunkMessageAdapter2.this.junkItems.get(bindingAdapterPosition);
                WhatsAppCleanerMainActivity.AdapterListener listener = (WhatsAppCleanerMainActivity.AdapterListener) itemClickListener;
                LogHelper.logWithNumber("==> onItemClicked ", bindingAdapterPosition, WhatsAppCleanerMainActivity.LOGGER);
                // Rows where no bytes were found, and the junk files row of type 6, open nothing.
                if (junkItem.size > 0 && junkItem.type != 6) {
                    Logger junkMessageLogger = WhatsAppCleanerJunkMessageActivity.LOGGER;
                    // The opened activity reads the item back under this key
                    TempStore.getInstance().put(junkItem, "waj://junk_item");
                    Activity activity = listener.activity;
                    activity.startActivity(new Intent(activity, WhatsAppCleanerJunkMessageActivity.class));
                }
            }
        }
    }

    /**
     * Adds a details text and a divider. Types 3 to 5 and unknown types use it as is, and the
     * image and junk files holders extend it.
     */
    public class OtherMessageViewHolder extends BaseMessageViewHolder {
        public final TextView detailsText;
        public final View divider;

        public OtherMessageViewHolder(View view) {
            super(view);
            this.detailsText = (TextView) view.findViewById(R.id.tv_details);
            this.divider = view.findViewById(R.id.v_divider);
        }
    }

    /**
     * Its container and four frames are not bound in the constructor; onCreateViewHolder assigns
     * them right after creating the holder.
     */
    public final class ImageMessageViewHolder extends OtherMessageViewHolder {
        public View container;
        public ImageFrameLayout imageFrame1;
        public ImageFrameLayout imageFrame2;
        public ImageFrameLayout imageFrame3;
        public ImageFrameLayout imageFrame4;

        public ImageMessageViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Row for type 6, which adds the clean button.
     */
    public final class JunkFilesViewHolder extends OtherMessageViewHolder {
        public final Button cleanButton;
        public final JunkMessageAdapter2 adapter = JunkMessageAdapter2.this;

        public JunkFilesViewHolder(View view) {
            super(view);
            this.cleanButton = (Button) view.findViewById(R.id.btn_clean);
            // Button clicks go to a ClickDispatcher built with this holder and a fixed code.
            this.cleanButton.setOnClickListener(new ClickDispatcher(this, 29));
        }

    }

    /**
     * Fills up to four preview frames from the first four files and hides the frames left over.
     * The play icon shows only when mediaType is 1. For example, two files show frames 1 and 2 and
     * hide frames 3 and 4.
     */
    public final void bindImagePreviews(int mediaType, List<FileInfo> list, ImageMessageViewHolder imageMessageViewHolder) {
        int size = list.size();

        if (size >= 1) {
            ImageLoader.with(this.fragment).load(((FileInfo) list.get(0)).file).withDefaults().into(imageMessageViewHolder.imageFrame1.getImageView());
            imageMessageViewHolder.imageFrame1.setVisibility(View.VISIBLE);
            imageMessageViewHolder.imageFrame1.setPlayIconVisible(mediaType == 1);
        } else {
            imageMessageViewHolder.imageFrame1.setVisibility(View.GONE);
        }

        if (size >= 2) {
            ImageLoader.with(this.fragment).load(((FileInfo) list.get(1)).file).withDefaults().into(imageMessageViewHolder.imageFrame2.getImageView());
            imageMessageViewHolder.imageFrame2.setVisibility(View.VISIBLE);
            imageMessageViewHolder.imageFrame2.setPlayIconVisible(mediaType == 1);
        } else {
            imageMessageViewHolder.imageFrame2.setVisibility(View.GONE);
        }
        if (size >= 3) {
            ImageLoader.with(this.fragment).load(((FileInfo) list.get(2)).file).withDefaults().into(imageMessageViewHolder.imageFrame3.getImageView());
            imageMessageViewHolder.imageFrame3.setVisibility(View.VISIBLE);
            imageMessageViewHolder.imageFrame3.setPlayIconVisible(mediaType == 1);
        } else {
            imageMessageViewHolder.imageFrame3.setVisibility(View.GONE);
        }

        if (size >= 4) {
            ImageLoader.with(this.fragment).load(((FileInfo) list.get(3)).file).withDefaults().into(imageMessageViewHolder.imageFrame4.getImageView());
            imageMessageViewHolder.imageFrame4.setPlayIconVisible(mediaType == 1);
            imageMessageViewHolder.imageFrame4.setVisibility(View.VISIBLE);
            if (size > 4) {
                // The last frame shows how many more files are not previewed
                imageMessageViewHolder.imageFrame4.sizeText.setVisibility(View.VISIBLE);
                imageMessageViewHolder.imageFrame4.maskView.setVisibility(View.VISIBLE);
                // With seven files this passes 3, the seven less the four shown.
                imageMessageViewHolder.imageFrame4.sizeText.setText(this.fragment.getString(R.string.size_plus, Integer.valueOf(size - 4)));
                return;
            }
            return;
        }
        imageMessageViewHolder.imageFrame4.setVisibility(View.GONE);
    }

    @Override
    public final int getItemCount() {
        // No list yet means no rows.
        return this.junkItems == null ? 0 : this.junkItems.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The item's type is the view type, so onCreateViewHolder's layout choice and the holder
        // casts in onBindViewHolder depend on it.
        return ((JunkItem) this.junkItems.get(position)).type;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseMessageViewHolder baseMessageViewHolder = (BaseMessageViewHolder) holder;

        int itemViewType = getItemViewType(position);
        JunkItem junkItem = (JunkItem) this.junkItems.get(position);
        List<FileInfo> list = junkItem.files;
        long size = junkItem.size;
        Context context = this.fragment;
        int color;
        // Rows with bytes found use the primary colour and empty rows use gray. The same colour
        // tints the arrow on every row except the junk files row.
        if (size > 0) {
            color = CompatUtils.getColor(context, R.color.colorPrimary);
            baseMessageViewHolder.sizeView.setTextColor(color);
        } else {
            color = CompatUtils.getColor(context, R.color.whatsapp_size_gray);
            baseMessageViewHolder.sizeView.setTextColor(color);
        }
        if (itemViewType != 6) {
            baseMessageViewHolder.arrowView.setColorFilter(color);
        }

        baseMessageViewHolder.sizeView.setText(StringUtils.formatSize(1, size));
        int titleRes;
        Logger logger = WhatsAppCleanerHelper.LOGGER;
        // Picks the title by the item's type, and an unrecognised type falls back to the unknown
        // string.
        switch (junkItem.type) {
            case 1:
                titleRes = R.string.text_title_video_message;
                break;
            case 2:
                titleRes = R.string.text_title_image_message;
                break;
            case 3:
                titleRes = R.string.text_title_voice_message;
                break;
            case 4:
                titleRes = R.string.text_title_audio_message;
                break;
            case 5:
                titleRes = R.string.text_title_document_message;
                break;
            case 6:
                titleRes = R.string.text_title_junk_message;
                break;
            default:
                titleRes = R.string.unknown;
                break;
        }
        baseMessageViewHolder.titleView.setText(titleRes);

        Object matched;
        // Types 1 and 2 take the image branch; matched only records that one of these cases hit.
        switch (itemViewType) {
            case 1:
            case 2:
                matched = 1;
                break;
            default:
                matched = null;
                break;
        }
        if (matched != null) {
            int iconRes;
            // Image rows get mediaType 2 and video rows get 1, which bindImagePreviews uses to
            // show the play icon on video previews only.
            int mediaType = itemViewType == 2 ? 2 : 1;
            ImageMessageViewHolder imageMessageViewHolder = (ImageMessageViewHolder) baseMessageViewHolder;
            if (mediaType == 2) {
                iconRes = R.drawable.ic_vector_whatsapp_image_msg;
            } else {
                iconRes = R.drawable.ic_vector_whatsapp_video_msg;
            }
            imageMessageViewHolder.iconView.setImageResource(iconRes);
            // When there are files, the previews replace the details text. When there are none,
            // the container is hidden and a no-videos or no-images message is shown instead.
            if (!list.isEmpty()) {
                bindImagePreviews(mediaType, list, imageMessageViewHolder);
                imageMessageViewHolder.container.setVisibility(View.VISIBLE);
                imageMessageViewHolder.detailsText.setVisibility(View.GONE);
                return;
            }
            imageMessageViewHolder.container.setVisibility(View.GONE);
            imageMessageViewHolder.detailsText.setVisibility(View.VISIBLE);
            imageMessageViewHolder.detailsText.setText(mediaType == 1 ? R.string.desc_no_video_messages_found : R.string.desc_no_image_messages_found);
            return;
        }
        // Types 3 to 5 take the text branch. Rows of any other type keep only the size, colour and
        // title set above.
        switch (itemViewType) {
            case 3:
            case 4:
            case 5:
                matched = 1;
                break;
            default:
                matched = null;
                break;
        }
        if (matched != null) {
            CharSequence fromHtml;
            OtherMessageViewHolder otherMessageViewHolder = (OtherMessageViewHolder) baseMessageViewHolder;
            int iconRes;
            if (itemViewType == 3) {
                iconRes = R.drawable.ic_vector_whatsapp_voice_msg;
                // Each found message is an HTML string filled with the file count, so twelve voice
                // files pass 12. An empty list uses the plain not-found text instead.
                fromHtml = list.isEmpty() ? context.getString(R.string.desc_no_voice_messages_found) : Html.fromHtml(context.getString(R.string.desc_voice_messages_found_blue, new Object[]{Integer.valueOf(list.size())}));
            } else if (itemViewType == 4) {
                iconRes = R.drawable.ic_vector_whatsapp_audio_msg;
                fromHtml = list.isEmpty() ? context.getString(R.string.desc_no_audio_messages_found) : Html.fromHtml(context.getString(R.string.desc_audio_messages_found_blue, new Object[]{Integer.valueOf(list.size())}));
            } else {
                iconRes = R.drawable.ic_vector_whatsapp_document_msg;
                fromHtml = list.isEmpty() ? context.getString(R.string.desc_no_documents_found) : Html.fromHtml(context.getString(R.string.desc_documents_found_blue, new Object[]{Integer.valueOf(list.size())}));
            }
            otherMessageViewHolder.iconView.setImageResource(iconRes);
            otherMessageViewHolder.detailsText.setText(fromHtml);
            otherMessageViewHolder.divider.setVisibility(View.VISIBLE);
        } else if (itemViewType == 6) {
            JunkFilesViewHolder junkFilesViewHolder = (JunkFilesViewHolder) baseMessageViewHolder;
            junkFilesViewHolder.iconView.setImageResource(R.drawable.ic_vector_whatsapp_junkfile_msg);
            if (size > 0) {
                junkFilesViewHolder.cleanButton.setVisibility(View.VISIBLE);
                junkFilesViewHolder.detailsText.setText(R.string.desc_whatsapp_junk_files_result);
                return;
            }
            junkFilesViewHolder.cleanButton.setVisibility(View.GONE);
            junkFilesViewHolder.detailsText.setText(R.string.desc_no_whatsapp_junk_files_found);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout is chosen by view type, and unknown types reuse the other-message layout.
        switch (viewType) {
            case 1:
            case 2:
                View inflateView = MiscHelper.inflateView(viewGroup, R.layout.list_item_image_video_msg, viewGroup, false);
                ImageMessageViewHolder imageMessageViewHolder = new ImageMessageViewHolder(inflateView);
                // The image holder's views are looked up here, after construction, because its
                // constructor binds only the base and details views.
                imageMessageViewHolder.container = inflateView.findViewById(R.id.v_container);
                imageMessageViewHolder.imageFrame1 = (ImageFrameLayout) inflateView.findViewById(R.id.fl_image1);
                imageMessageViewHolder.imageFrame2 = (ImageFrameLayout) inflateView.findViewById(R.id.fl_image2);
                imageMessageViewHolder.imageFrame3 = (ImageFrameLayout) inflateView.findViewById(R.id.fl_image3);
                imageMessageViewHolder.imageFrame4 = (ImageFrameLayout) inflateView.findViewById(R.id.fl_image4);
                ArrayList arrayList = new ArrayList(4);
                arrayList.add(imageMessageViewHolder.imageFrame1);
                arrayList.add(imageMessageViewHolder.imageFrame2);
                arrayList.add(imageMessageViewHolder.imageFrame3);
                arrayList.add(imageMessageViewHolder.imageFrame4);
                return imageMessageViewHolder;
            case 3:
            case 4:
            case 5:
                return new OtherMessageViewHolder(MiscHelper.inflateView(viewGroup, R.layout.list_item_other_msg, viewGroup, false));
            case 6:
                return new JunkFilesViewHolder(MiscHelper.inflateView(viewGroup, R.layout.list_item_junk_files_msg, viewGroup, false));
            default:
                return new OtherMessageViewHolder(MiscHelper.inflateView(viewGroup, R.layout.list_item_other_msg, viewGroup, false));
        }
    }
}
