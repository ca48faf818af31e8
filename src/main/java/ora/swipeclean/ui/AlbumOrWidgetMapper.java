/*
 * A function whose behavior depends on the type code given at construction. Type 0 rebuilds an
 * album from its photos mapped through ItemMapper(2), keeping the date; any other code reads the
 * widget minimum width from a widget options bundle.
 */
package ora.swipeclean.ui;

import android.os.Bundle;

import java.util.function.Function;
import java.util.stream.Collectors;

import mapping.ItemMapper;

import ora.lib.widget.provider.BatteryInfoWidgetProvider;
import screenshot.model.Album;

public final class AlbumOrWidgetMapper implements Function {
    public final int type;

    public AlbumOrWidgetMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0: {
                Album album = (Album) obj;
                return new Album(
                    album.photos.stream().map(new ItemMapper(2)).collect(Collectors.toList()),
                    album.date
                );
            }
            default: {
                Bundle bundle = (Bundle) obj;
                // Reading the static field makes sure the provider class is initialized.
                int i = BatteryInfoWidgetProvider.defaultValue;
                // Bundle.getInt returns 0 when the key is absent; the int is boxed to an Integer
                // on return.
                return bundle.getInt("appWidgetMinWidth");
            }
        }
    }
}
