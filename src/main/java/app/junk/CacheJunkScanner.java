/*
 * Finds leftover cache folders of apps that are no longer installed and reports each such app as a
 * removable junk entry. scan walks a package-to-directories table and adds up the disk size of
 * each uninstalled package's directories. It wraps that total in a pre-selected KeyItem and hands
 * the size and the item to the sink. It checks the sink for cancellation before each package, and
 * skips packages whose total is zero or that match an entry in scanStats.listeners.
 */
package app.junk;

import android.content.Context;
import android.text.TextUtils;

import ads.util.AdUtils;
import app.foreground.FileStats;
import app.foreground.SystemUtils;
import app.model.KeyItem;
import app.scan.AppNameResolver;
import app.scan.CacheDirectories;
import app.scan.ScanResultSink;
import app.junk.model2.ScanStats;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import phone.clean.master.battery.antivirus.ora.R;

import base.BaseJunkScanner;

public final class CacheJunkScanner extends BaseJunkScanner {

    /**
     * Field initialisers run after the base constructor returns, so this resolver is built with
     * whatever context the base class holds by then.
     */
    public final AppNameResolver nameResolver = new AppNameResolver(context);

    public CacheJunkScanner(Context context, ScanStats items, Set<String> keysToExclude) {
        super(context, items, keysToExclude);
    }

    @Override
    public final void scan(ScanResultSink scanListener) {
        Set<Map.Entry<String, List<String>>> cacheDirectories = CacheDirectories.byPackage.entrySet();
        if (!AdUtils.isEmptyCollection(cacheDirectories)) {
            for (Map.Entry<String, List<String>> entry : cacheDirectories) {
                //停止扫描
                if (scanListener.isCancelled()) {
                    return;
                }
                String packageName = entry.getKey();
                //仍在使用，跳过
                if (SystemUtils.isAppInstalled(context, packageName)) {
                    continue;
                }

                //包名对应的缓存文件目录
                List<String> cacheDirs = entry.getValue();

                //包名对应的缓存总大小
                long totalSize = 0;
                if (!AdUtils.isEmptyCollection(cacheDirs)) {
                    for (String cacheDir : cacheDirs) {
                        // Sizes add up across directories, e.g. directories of 1200 and 800 bytes
                        // give a total of 2000.
                        totalSize = totalSize + FileStats.sizeOf(new File(cacheDir));
                    }
                }
                //为空跳过
                if (totalSize <= 0) {
                    continue;
                }

                //包名
                KeyItem keyItem = new KeyItem(packageName);

                //根据包名查找当前系统app名称
                String appName = nameResolver.resolve(packageName);
                if (!TextUtils.isEmpty(appName)) {
                    keyItem.name = appName;
                } else {
                    keyItem.name = packageName;
                }

                //描述信息
                keyItem.label = context.getString(R.string.comment_suggest_to_remove);

                //文件路径
                keyItem.items.addAll(cacheDirs);

                //是否选择
                keyItem.selected = true;

                //缓存总大小
                AtomicLong atomicLong = keyItem.counter;
                atomicLong.set(totalSize);

                //判断扫描内容是否需要过滤掉一些文件
                if (!AdUtils.isEmptyCollection(scanStats.listeners)
                        && scanStats.listeners.contains(keyItem)) {
                    continue;
                }

                // The size and then the item reach the sink only after every skip check above has
                // passed.
                scanListener.addSize(atomicLong.get());
                scanListener.addItem(keyItem);
            }
        }
    }
}
