#!/bin/bash
# Android build steps Maven can't do; exec-maven-plugin runs this at generate-sources.
# $1: a jar/apk holding the framework's resources.arsc, passed for aapt -I
# 0. target/app-src: links to the sources that are in the build (out-of-build.txt names the others)
# 1. each AAR copied by maven-dependency-plugin (target/aar-files/{main,test}) is unzipped to target/aar/<name>/,
#    its classes.jar and libs/*.jar into target/classes (main) or target/test-classes (test-only AARs)
# 2. aapt (v1): app + AAR resources -> R.java for the app package and each AAR package
#    (target/generated-sources/r) and target/resources.ap_ (manifest + resources.arsc + res/ + assets/) for Robolectric
# 3. target/standin/: the key pair and trust store of the local stand-in server (stubs/standin) and a hosts
#    file sending the app's fixed hosts to it (address: $STANDIN_ADDRESS, default 127.0.0.1)
set -euo pipefail
cd "$(dirname "$0")"
# 0. target/app-src: a link to every file of src/main/java that out-of-build.txt does not name
rm -rf target/app-src; mkdir -p target/app-src
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) \
  | grep -vxF -f <(sed -n 's#^src/main/java/\([^ ]*\).*#\1#p' out-of-build.txt) \
  | while read -r f; do mkdir -p "target/app-src/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "target/app-src/$f"; done
res=(); pkgs=(); mkdir -p target/aar
for scope in main test; do
  out=target/classes; [ $scope = test ] && out=target/test-classes
  mkdir -p $out
  for f in target/aar-files/$scope/*.aar; do
    [ -e "$f" ] || continue
    d=target/aar/$(basename "$f" .aar)
    if [ ! -d "$d" ]; then
      unzip -q -o "$f" -d "$d"
      # aapt v1 rejects two aapt2-isms in values: <id name="x"/> (-> <item type="id" .../>)
      # a format on a reference to a framework attr (<attr format="dimension" name="android:translationX"/>)
      # and a fraction given as a dimen (<dimen name="x">30%</dimen>)
      [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
        -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
      # and a layout may name an @id/ that is only declared further down
      [ -d "$d/res" ] && find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      # nor knows <macro> (material 1.11): each @macro/NAME reference gets the macro's value
      [ -d "$d/res" ] && grep -rlq '<macro ' "$d/res" && python3 - "$d/res" <<'PY'
import pathlib, re, sys
files = list(pathlib.Path(sys.argv[1]).rglob('*.xml'))
macro = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
values = {}
for f in files:
    values.update(macro.findall(f.read_text()))
for f in files:
    t = f.read_text()
    u = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: values[m.group(1)], macro.sub('', t))
    if u != t:
        f.write_text(u)
PY
      # SmartRefreshLayout 2.x on Maven Central is built against the old support library: point its
      # class files at the AndroidX classes of the same names (what Jetifier does)
      case "$d" in *refresh-layout*) python3 - "$d/classes.jar" <<'PY' ;; esac
import struct, sys, zipfile
MAP = [('android/support/annotation/', 'androidx/annotation/'),
       ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
       ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
       ('android/support/v4/content/', 'androidx/core/content/'),
       ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
       ('android/support/v4/view/', 'androidx/core/view/'),
       ('android/support/v4/widget/', 'androidx/core/widget/'),
       ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView')]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
def jetify(b):
    out = bytearray(b[:10]); n = struct.unpack('>H', b[8:10])[0]; i = 10; k = 1
    while k < n:
        tag = b[i]
        if tag == 1:
            ln = struct.unpack('>H', b[i + 1:i + 3])[0]; t = b[i + 3:i + 3 + ln].decode('utf-8', 'surrogatepass')
            for a, z in MAP:
                t = t.replace(a, z)
            e = t.encode('utf-8', 'surrogatepass'); out += bytes([1]) + struct.pack('>H', len(e)) + e; i += 3 + ln
        else:
            out += b[i:i + 1 + SIZES[tag]]; i += 1 + SIZES[tag]
        k += 2 if tag in (5, 6) else 1
    return bytes(out + b[i:])
with zipfile.ZipFile(sys.argv[1]) as z:
    entries = [(e, z.read(e)) for e in z.infolist()]
with zipfile.ZipFile(sys.argv[1], 'w', zipfile.ZIP_DEFLATED) as z:
    for e, data in entries:
        z.writestr(e, jetify(data) if e.filename.endswith('.class') else data)
PY
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -n "$j" -d $out
    done
    if [ $scope = main ] && [ -d "$d/res" ]; then
      res+=(-S "$d/res")
      pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I "$1" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J target/generated-sources/r -F target/resources.ap_
echo "android.sh: ${#pkgs[@]} AARs with resources; R classes for ${pkgs[*]}"
# 3. the stand-in server's key pair, trust store and hosts file (made here, so no key is committed)
hosts="www.instagram.com i.instagram.com instagram.com scontent.cdninstagram.com www.picuki.com docs.google.com purchase-api.example"
mkdir -p target/standin
if [ ! -f target/standin/truststore.p12 ] || ! grep -qF "$hosts" target/standin/hosts; then # none yet, or made for other hosts
  rm -f target/standin/*.p12
  keytool -genkeypair -alias stand-in -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=www.instagram.com" \
    -ext "SAN=$(for h in $hosts; do printf 'dns:%s,' "$h"; done)ip:127.0.0.1" \
    -keystore target/standin/server.p12 -storetype PKCS12 -storepass changeit -keypass changeit 2>/dev/null
  keytool -exportcert -alias stand-in -keystore target/standin/server.p12 -storepass changeit -rfc -file target/standin/stand-in.pem 2>/dev/null
  keytool -importcert -noprompt -alias stand-in -file target/standin/stand-in.pem \
    -keystore target/standin/truststore.p12 -storetype PKCS12 -storepass changeit 2>/dev/null
fi
printf '127.0.0.1 localhost %s\n%s %s\n' "$(hostname)" "${STANDIN_ADDRESS:-127.0.0.1}" "$hosts" > target/standin/hosts
