#!/bin/sh
# Unpacks the AARs that Maven copied into target/aars, merges their classes into target/aar-classes.jar,
# makes R and resources.ap_ with aapt, and links into target/src-in the sources of src/main/java and
# stubs that build/excluded.txt does not name (a line is a file or a folder, relative to its root), and into
# target/src-whole (for -Pwhole) all but the lines left out on purpose (those with a " # reason").
set -e
T=${1:-target}
rm -rf $T/aar $T/aar-classes $T/src-in $T/src-whole; mkdir -p $T/aar $T/aar-classes $T/generated-sources/r $T/src-in
S=""; P=""
T=$(cd $(dirname $T) && pwd)/$(basename $T)
for a in $T/aars/*.aar; do
  n=$(basename $a .aar); mkdir -p $T/aar/$n; (cd $T/aar/$n && unzip -q -o $a)
  [ -f $T/aar/$n/classes.jar ] && (cd $T/aar-classes && unzip -q -o ../aar/$n/classes.jar)
  if [ -d $T/aar/$n/res ] && [ -n "$(ls $T/aar/$n/res)" ]; then S="$S -S $T/aar/$n/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$n/AndroidManifest.xml | head -1)"; fi
done
(cd $T/aar-classes && jar cf ../aar-classes.jar .)
# aapt 1 takes ids as <item type="id">, not the <id> tag of newer libraries
find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)" *\/>/<item type="id" name="\1"\/>/g' {} +
# nor a format on a framework attribute that a styleable names again, nor an @id/ that stands before its @+id/
find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
find $T/aar -path '*/res/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $A $S -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages ${P#:}
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P2
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=phone.clean.master.battery.antivirus.ora
P2
mkdir -p stubs
for root in src/main/java stubs; do
  (cd $root && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | python3 -c '
import sys, os
root, out, whole = sys.argv[1], sys.argv[2], sys.argv[3]
lines = [l for l in open("build/excluded.txt") if l.strip() and not l.startswith("#")]
ex = [l.split(" # ")[0].strip().rstrip("/") for l in lines]
pinned = [l.split(" # ")[0].strip().rstrip("/") for l in lines if " # " in l]
for f in sys.stdin.read().split():
    for o, skip in ((out, ex), (whole, pinned)):
        if any(f == e or f.startswith(e + "/") for e in skip):
            continue
        d = os.path.join(o, os.path.dirname(f)); os.makedirs(d, exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(root, f)), os.path.join(o, f))
' $root $T/src-in $T/src-whole/$root
done
