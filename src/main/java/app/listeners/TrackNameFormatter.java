/*
 * Builds the display name of a media track from its Format. getTrackName first settles the track
 * type, from the sample MIME type or, failing that, from the codec list, frame size and audio
 * fields. It then joins the parts for that type: role, resolution and bitrate for video; language
 * or label, channel layout and bitrate for audio; language or label alone otherwise. Parts are
 * joined by joinNonEmpty through the exo_item_list string, and an empty result falls back to an
 * unknown-track string that names the language when one is set.
 */
package app.listeners;

import android.content.res.Resources;
import android.text.TextUtils;

import phone.clean.master.battery.antivirus.ora.R;

import java.util.Locale;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;
import androidx.media3.ui.TrackNameProvider;

public final class TrackNameFormatter implements TrackNameProvider {
    public final Resources resources;

    public TrackNameFormatter(Resources resources) {
        // getClass() makes a null Resources fail here with NullPointerException instead of on
        // first use.
        resources.getClass();
        this.resources = resources;
    }

    @Override 
    public final String getTrackName(Format format) {
        String joinNonEmpty;
        // Gives 1 for audio and 2 for video MIME types, and -1 when the sample MIME type is
        // missing or unrecognized, which starts the inference below.
        int trackType = MimeTypes.getTrackType(format.sampleMimeType);
        int width = format.width;
        int height = format.height;
        int channelCount = format.channelCount;
        if (trackType == -1) {
            String mimeType = null;
            String codecs = format.codecs;
            if (codecs != null) {
                // Codecs are split on commas with any surrounding whitespace; "avc1.64001F,
                // mp4a.40.2" gives two entries, and because the whole video pass runs before the
                // audio pass, a list holding any video codec counts as video.
                String[] codecList = TextUtils.isEmpty(codecs) ? new String[0] : codecs.trim().split("(\\s*,\\s*)", -1);
                int length = codecList.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        break;
                    }
                    String codecName = MimeTypes.getMediaMimeType(codecList[index]);
                    if (codecName != null && MimeTypes.isVideo(codecName)) {
                        mimeType = codecName;
                        break;
                    }
                    index++;
                }
            }
            if (mimeType != null) {
                trackType = 2;
            } else {
                if (codecs != null) {
                    String[] codecList2 = TextUtils.isEmpty(codecs) ? new String[0] : codecs.trim().split("(\\s*,\\s*)", -1);
                    int length2 = codecList2.length;
                    int index2 = 0;
                    while (true) {
                        if (index2 >= length2) {
                            break;
                        }
                        String codecName2 = MimeTypes.getMediaMimeType(codecList2[index2]);
                        if (codecName2 != null && MimeTypes.isAudio(codecName2)) {
                            mimeType = codecName2;
                            break;
                        }
                        index2++;
                    }
                }
                if (mimeType == null) {
                    // When no codec matched, a known width or height means video, no channel count
                    // and no sample rate means still unknown, and anything else is audio.
                    if (height != -1 || width != -1) {
                        trackType = 2;
                    } else if (channelCount == -1 && format.sampleRate == -1) {
                        trackType = -1;
                    } else {
                        trackType = 1;
                    }
                } else {
                    trackType = 1;
                }
            }
        }
        Resources resources = this.resources;
        int bitrate = format.bitrate;
        if (trackType == 2) {
            // Resolution needs both dimensions; bitrate is shown in megabits, so 2500000 becomes
            // 2.5.
            joinNonEmpty = joinNonEmpty(buildRoleLabel(format), height != -1 && width != -1 ? resources.getString(R.string.exo_track_resolution, Integer.valueOf(width), Integer.valueOf(height)) : "", bitrate != -1 ? resources.getString(R.string.exo_track_bitrate, Float.valueOf(bitrate / 1000000.0f)) : "");
        } else if (trackType == 1) {
            // Channel counts map as 1 to mono, 2 to stereo, 6 or 7 to the 5.1 string, 8 to 7.1,
            // and any other count of 3 or more to plain surround; -1 or anything below 1 adds
            // nothing.
            joinNonEmpty = joinNonEmpty(buildLanguageOrLabel(format), (channelCount == -1 || channelCount < 1) ? "" : channelCount != 1 ? channelCount != 2 ? (channelCount == 6 || channelCount == 7) ? resources.getString(R.string.exo_track_surround_5_point_1) : channelCount != 8 ? resources.getString(R.string.exo_track_surround) : resources.getString(R.string.exo_track_surround_7_point_1) : resources.getString(R.string.exo_track_stereo) : resources.getString(R.string.exo_track_mono), bitrate != -1 ? resources.getString(R.string.exo_track_bitrate, Float.valueOf(bitrate / 1000000.0f)) : "");
        } else {
            joinNonEmpty = buildLanguageOrLabel(format);
        }
        // When every part was empty, a non-blank language still yields the unknown-name string
        // with that code; otherwise the generic unknown string is returned.
        if (joinNonEmpty.length() != 0) {
            return joinNonEmpty;
        }
        String language = format.language;
        return (language == null || language.trim().isEmpty()) ? resources.getString(R.string.exo_track_unknown) : resources.getString(phone.clean.master.battery.antivirus.ora.R.string.exo_track_unknown_name, language);
    }

    public final String buildLanguageOrLabel(Format format) {
        String languageName;
        String fallback;
        String language = format.language;
        String labelText = "";
        // "und" is the undetermined language code and is treated like no language at all.
        if (TextUtils.isEmpty(language) || "und".equals(language)) {
            languageName = labelText;
        } else {
            int sdkInt = Util.SDK_INT;
            // forLanguageTag parses full tags such as "pt-BR" on API 21 and above, and the DISPLAY
            // locale category is used from API 24.
            Locale languageLocale = sdkInt >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
            Locale displayLocale = sdkInt >= 24 ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
            languageName = languageLocale.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(languageName)) {
                try {
                    // Upper-cases only the first code point, in the display locale, so a surrogate
                    // pair stays whole; a French display locale turns "français" into "Français".
                    int offsetByCodePoints = languageName.offsetByCodePoints(0, 1);
                    languageName = languageName.substring(0, offsetByCodePoints).toUpperCase(displayLocale) + languageName.substring(offsetByCodePoints);
                } catch (IndexOutOfBoundsException e) {
                    // keep the display name as it is
                }
            } else {
                languageName = labelText;
            }
        }
        String buildRoleLabel = buildRoleLabel(format);
        String joinNonEmpty = joinNonEmpty(languageName, buildRoleLabel);
        // The Format label is used only when both the language and the roles are empty; both
        // returns below produce the same join.
        if (TextUtils.isEmpty(joinNonEmpty)) {
            String label = format.label;
            if (TextUtils.isEmpty(label)) {
                fallback = labelText;
                return joinNonEmpty(languageName, buildRoleLabel, fallback);
            }
            labelText = label;
        }
        fallback = labelText;
        return joinNonEmpty(languageName, buildRoleLabel, fallback);
    }

    public final String buildRoleLabel(Format format) {
        Resources resources = this.resources;
        // Each role bit adds its string in this order: 2 alternate, 4 supplementary, 8 commentary,
        // and either bit of 1088 (64 or 1024) closed captions, so roleFlags 10 gives alternate
        // then commentary.
        String roles = (format.roleFlags & 2) != 0 ? resources.getString(R.string.exo_track_role_alternate) : "";
        int roleFlags = format.roleFlags;
        if ((roleFlags & 4) != 0) {
            roles = joinNonEmpty(roles, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((roleFlags & 8) != 0) {
            roles = joinNonEmpty(roles, resources.getString(R.string.exo_track_role_commentary));
        }
        return (roleFlags & 1088) != 0 ? joinNonEmpty(roles, resources.getString(R.string.exo_track_role_closed_captions)) : roles;
    }

    /**
     * Skips empty items and folds the rest pairwise through exo_item_list, so ("", "English",
     * "Commentary") formats English with Commentary; all-empty input returns "" and a null item
     * throws NullPointerException.
     */
    public final String joinNonEmpty(String... items) {
        String next;
        String result = "";
        for (String item : items) {
            if (item.length() > 0) {
                if (TextUtils.isEmpty(result)) {
                    next = item;
                } else {
                    next = this.resources.getString(R.string.exo_item_list, result, item);
                }
                result = next;
            }
        }
        return result;
    }
}
