/*
 * Gathers many single-method callback interfaces into one class, where an integer kind fixed at
 * construction picks the branch run by the callbacks that switch on it. The callbacks parse a
 * thread entry from JSON, rebuild objects from a Bundle, classify the device from system features,
 * score codec entries, load an extractor constructor by reflection, switch filter and blocklist
 * features on, and read a long from a cursor. Apart from kind, the class holds no state, so calls
 * need no order. Methods that do not switch on kind behave the same for every instance.
 */
package app.dispatch;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.JsonReader;

import codec.CodecEntry;
import codec.CodecLookup;

import com.applovin.impl.q2_2;
import com.applovin.impl.v4_2;

import events.EventHub;

import features.BlocklistManager;
import features.FilterManager;

import guard.Guard;

import io.bidmachine.media3.common.FlagSet;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

import legacyextract.LegacyContainerExtractor;
import legacyextract.LegacyExtractorsRegistry;

import util.function.Mapper;

import mediaextract.ContainerExtractor;
import mediaextract.ExtractorsRegistry;

import metadata.TagDecoder;

import model.ThreadEntry;

import org.json.JSONArray;

import payload.PayloadEncoding;

import report.ReportJsonParser;

import crashshield.CrashShieldHandler;

import selection.TrackPicker;

import serialization.DataWriter;

import state.Restorable;
import state.StarScore;

import storage.EventStore;

import text.Caption;

import transform.Transformer;

import ui.layout.MiscHelper;

import util.Platform;
import util.ValueSink;

import versions.VersionInfo;

/* Multi-interface dispatcher; the kind selects the behaviour of each callback. */
public final class CaseDispatcher implements
        Transformer,
        ExtractorsRegistry.PluginLoader.ConstructorSource,
        TagDecoder.FrameFilter,
        EventHub.EntryHandler,
        Mapper,
        com.facebook.internal.l.a_2,
        EventStore.CursorFunction,
        Restorable.Factory,
        ValueSink,
        LegacyExtractorsRegistry.PluginLoader.ConstructorSource,
        CodecLookup.Scorer,
        VersionInfo.Extractor,
        ReportJsonParser.ObjectReader,
        ListenerSet.IterationFinishedEvent {
    /**
     * Read by apply, readFrom, fromBundle, f and getConstructor; any value a switch does not list
     * falls to its default branch.
     */
    public final int kind;

    public CaseDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object x) {
        ((com.google.android.exoplayer2.drm.e_2.a_2) x).c();
    }

    @Override
    public final Object apply(Object x) {
        // Kinds 11 to 13 pass the argument to static helpers; every other kind treats the argument
        // as a Cursor.
        switch (kind) {
            case 11: return q2_2.y((v4_2) x);
            case 12: return com.applovin.impl.sdk.ad.b_2.F((v4_2) x);
            case 13: return com.applovin.impl.sdk.ad.b_2.u((v4_2) x);
            default: {
                Cursor cursor = (Cursor) x;
                PayloadEncoding constructor = EventStore.DEFAULT_ENCODING;
                // Returns the first column of the next row, or 0L when moveToNext finds no further
                // row, as on an empty cursor.
                if (cursor.moveToNext()) return cursor.getLong(0);
                return 0L;
            }
        }
    }

    @Override
    public final void handleEvent(EventHub.Entry d, EventHub tracks) {
        // The hub argument is ignored; the entry is only completed.
        d.complete();
    }

    @Override
    public final Object readFrom(final JsonReader jsonReader) throws IOException {
        // Kind 27 hands off to the generic object parser; any other kind reads one object that
        // must hold name, importance and frames.
        switch (kind) {
            case 27: return ReportJsonParser.parseObject(jsonReader);
            default: {

      DataWriter writer = ReportJsonParser.WRITER;
      jsonReader.beginObject();
      String str = null;
      Integer num = null;
      List list = null;
      while (jsonReader.hasNext()) {
        String nextName = jsonReader.nextName();
        // Throws NullPointerException on a null name before the string switch.
        nextName.getClass();
        
        // Unknown keys are skipped, so extra fields are tolerated; a repeated key overwrites the
        // earlier value.
        switch (nextName) {
          case "frames":
            // Each frame element is read by a reader built with kind 20.
            List list2 = ReportJsonParser.parseArray(jsonReader, new IndexedDispatcher(20));
            if (list2 == null) {
              throw new NullPointerException("Null frames");
            }
            list = list2;
            break;
          case "name":
            str = jsonReader.nextString();
            if (str == null) {
              throw new NullPointerException("Null name");
            }
            break;
          case "importance":
            num = Integer.valueOf(jsonReader.nextInt());
            break;
          default:
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      // Collects the names of absent fields; for example, with name and importance both missing
      // the text becomes " name importance".
      String str2 = "";
      if (str == null) {
        str2 = " name";
      }
      if (num == null) {
        str2 = str2.concat(" importance");
      }
      if (list == null) {
        str2 = MiscHelper.concat2(str2, " frames");
      }
      // A ThreadEntry is built only when all three fields were seen; otherwise the exception lists
      // what is missing.
      if (str2.isEmpty()) {
        return new ThreadEntry(str, num, list);
      }
      throw new IllegalStateException("Missing required properties:".concat(str2));
            }
        }
    }

    @Override
    public final String getDeviceType(Context appContext) {
        // Features are tested in order (television, watch, automotive, embedded) and the first
        // match wins; the empty string means none matched.
        if (appContext.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        } else if (appContext.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        } else if (appContext.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        } else if (Build.VERSION.SDK_INT >= 26 && appContext.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        } else {
            return "";
        }
    }

    @Override
    public final Restorable fromBundle(Bundle bundle) {
        switch (kind) {
            case 19: {

    // Keys are field indices in base 36, so index 10 becomes "a". The stored value must be exactly
    // 2, and a missing key gives -1, which fails the check.
    int i = bundle.getInt(Integer.toString(0, 36), -1);
    Guard.checkArgument(i == 2);
    // A missing key gives 5.
    int i2 = bundle.getInt(Integer.toString(1, 36), 5);
    float f = bundle.getFloat(Integer.toString(2, 36), -1.0f);
    // A stored -1.0f, or a missing key, selects the one-argument constructor.
    return f == -1.0f ? new StarScore(i2) : new StarScore(i2, f);
            }
            case 24: {

    Caption caption = Caption.EMPTY;
    Caption.Builder builder = new Caption.Builder();
    // Each field is copied only when its key is present or its value is non-null, so absent fields
    // keep the builder's defaults.
    CharSequence charSequence = bundle.getCharSequence(Integer.toString(0, 36));
    if (charSequence != null) {
      builder.text = charSequence;
    }
    Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Integer.toString(1, 36));
    if (alignment != null) {
      builder.textAlignment = alignment;
    }
    Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(Integer.toString(2, 36));
    if (alignment2 != null) {
      builder.multiRowAlignment = alignment2;
    }
    Bitmap bitmap = (Bitmap) bundle.getParcelable(Integer.toString(3, 36));
    if (bitmap != null) {
      builder.bitmap = bitmap;
    }
    // Line and line type are restored only as a pair; if either key is missing, neither is set.
    if (bundle.containsKey(Integer.toString(4, 36)) && bundle.containsKey(Integer.toString(5, 36))) {
      float f = bundle.getFloat(Integer.toString(4, 36));
      int i = bundle.getInt(Integer.toString(5, 36));
      builder.line = f;
      builder.lineType = i;
    }
    if (bundle.containsKey(Integer.toString(6, 36))) {
      builder.lineAnchor = bundle.getInt(Integer.toString(6, 36));
    }
    if (bundle.containsKey(Integer.toString(7, 36))) {
      builder.position = bundle.getFloat(Integer.toString(7, 36));
    }
    if (bundle.containsKey(Integer.toString(8, 36))) {
      builder.positionAnchor = bundle.getInt(Integer.toString(8, 36));
    }
    // Text size and its type likewise need both keys 10 and 9.
    if (bundle.containsKey(Integer.toString(10, 36)) && bundle.containsKey(Integer.toString(9, 36))) {
      float f2 = bundle.getFloat(Integer.toString(10, 36));
      int i2 = bundle.getInt(Integer.toString(9, 36));
      builder.textSize = f2;
      builder.textSizeType = i2;
    }
    if (bundle.containsKey(Integer.toString(11, 36))) {
      builder.size = bundle.getFloat(Integer.toString(11, 36));
    }
    if (bundle.containsKey(Integer.toString(12, 36))) {
      builder.bitmapHeight = bundle.getFloat(Integer.toString(12, 36));
    }
    if (bundle.containsKey(Integer.toString(13, 36))) {
      // Storing the colour also marks it as set, but the next check can clear that mark.
      builder.windowColor = bundle.getInt(Integer.toString(13, 36));
      builder.windowColorSet = true;
    }
    // If flag key 14 is missing or false, the mark is cleared even when a colour was read; for
    // example, with key 13 present and key 14 absent, windowColor keeps its value but
    // windowColorSet is false.
    if (!bundle.getBoolean(Integer.toString(14, 36), false)) {
      builder.windowColorSet = false;
    }
    if (bundle.containsKey(Integer.toString(15, 36))) {
      builder.verticalType = bundle.getInt(Integer.toString(15, 36));
    }
    if (bundle.containsKey(Integer.toString(16, 36))) {
      builder.shearDegrees = bundle.getFloat(Integer.toString(16, 36));
    }
    return builder.build();
            }
            default: {

    TrackPicker.PlayerParameters playerParameters = TrackPicker.PlayerParameters.DEFAULT;
    // Every kind other than 19 and 24 rebuilds track-selection parameters through a builder
    // reading the bundle.
    TrackPicker.PlayerParameters.Builder builder = new TrackPicker.PlayerParameters.Builder(bundle);
    return new TrackPicker.PlayerParameters(builder);
            }
        }
    }

    @Override
    public final boolean evaluate(int groupIndex, int start, int end, int containmentMode, int range) {
        // Returns false for any arguments.
        return false;
    }

    @Override
    public final void f(boolean enabled) {
        // Kind 14 sets a static flag only when enabled; kind 15 and the default act only when
        // enabled and do nothing otherwise.
        switch (kind) {
            case 14: {
        if (enabled) {
          com.facebook.c.p = true;
        } else {
          com.facebook.c sdk = com.facebook.c.a;
        }
        return;
            }
            case 15: {
        if (!enabled) {
            return;
        }
        FilterManager filterManager = FilterManager.INSTANCE;
        // Skips the work while the crash handler marks the class as crashing; any throwable is
        // passed to the handler instead of propagating.
        if (CrashShieldHandler.isCrashing(FilterManager.class)) {
            return;
        }
        try {
          FilterManager.INSTANCE.loadRules();
          // Filtering turns on only when at least one of the two rule lists is non-empty.
          if (!FilterManager.eventRules.isEmpty() || !FilterManager.paramRules.isEmpty()) {
            FilterManager.enabled = true;
          } else {
            FilterManager.enabled = false;
          }
        } catch (Throwable th) {
          CrashShieldHandler.handle(FilterManager.class, th);
        }
        return;
            }
            default: {
        if (!enabled) {
            return;
        }
        BlocklistManager blocklistManager = BlocklistManager.INSTANCE;
        if (CrashShieldHandler.isCrashing(BlocklistManager.class)) {
            return;
        }
        try {
          // The blocklist is loaded only while the feature is not yet enabled, so later calls
          // after a non-empty load do no work.
          if (!BlocklistManager.enabled) {
            BlocklistManager manager = BlocklistManager.INSTANCE;
            manager.getClass();
            if (!CrashShieldHandler.isCrashing(manager)) {
              try {
                com.facebook.internal.o_2 settings = com.facebook.internal.p_2.k(com.facebook.c.b(), false);
                if (settings != null) {
                  JSONArray jSONArray = settings.u;
                  
                  HashSet<String> hashSet = null;
                  if (!CrashShieldHandler.isCrashing(manager)) {
                    try {
                      try {
                        // A parse exception or a null result yields an empty set.
                        hashSet = com.facebook.internal.e0_2.f(jSONArray);
                        if (hashSet == null) {
                          hashSet = new HashSet<>();
                        }
                      } catch (Exception e) {
                        HashSet<String> arrayList = new HashSet<>();
                        hashSet = arrayList;
                      }
                    } catch (Throwable th) {
                      CrashShieldHandler.handle(manager, th);
                    }
                  }
                  // Entries are replaced only when settings were returned; otherwise the previous
                  // entries stay.
                  BlocklistManager.entries = hashSet;
                }
              } catch (Throwable th2) {
                CrashShieldHandler.handle(manager, th2);
              }
            }
            // Enabled exactly when the entry set is non-empty.
            BlocklistManager.enabled = !BlocklistManager.entries.isEmpty();
          }
        } catch (Throwable th3) {
          CrashShieldHandler.handle(BlocklistManager.class, th3);
        }
        return;
            }
        }
    }

    @Override
    public final Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // Kind 7 loads the current extractor class and every other kind loads the legacy one.
        // Class.forName throws ClassNotFoundException when the class is absent, asSubclass throws
        // ClassCastException for a wrong type, and a missing no-argument constructor gives
        // NoSuchMethodException.
        switch (kind) {
            case 7: {
      int[] order = ExtractorsRegistry.DEFAULT_ORDER;
      return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(ContainerExtractor.class).getConstructor(new Class[0]);
            }
            default: {
      int[] order = LegacyExtractorsRegistry.DEFAULT_ORDER;
      return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(LegacyContainerExtractor.class).getConstructor(new Class[0]);
            }
        }
    }

    @Override
    public final int getScore(Object o) {
        CodecEntry entry = (CodecEntry) o;
        Pattern pattern = CodecLookup.NAME_PATTERN;
        int i = 0;
        // Names with either prefix score 1, for example any name starting with "c2.android".
        if (entry.name.startsWith("OMX.google") || entry.name.startsWith("c2.android")) {
            i = 1;
        } else if (Platform.SDK_LEVEL < 26 && entry.name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
            i = -1;
        }
        return i;
    }

    @Override
    public final void invoke(Object x, FlagSet flags) {
        // Forwards the listener and flags to a static helper.
        DefaultAnalyticsCollector.Y((AnalyticsListener) x, flags);
    }
}
