#!/usr/bin/env bash
# Android resource step of a Maven build that has no Android SDK and no Gradle.
# pom.xml runs it (exec-maven-plugin, generate-sources) right after maven-dependency-plugin
# copied every AAR of the test class path into <target>/aar.
#   android-res.sh <basedir> <target dir> <app package>
# Leaves:
#   target/classes/                  every AAR's classes.jar (+ libs/*.jar), compiled R classes
#   target/generated-sources/r/      R.java of the app, R stubs of the library packages
#   target/resources.ap_             binary resources linked by aapt v1 (read by Robolectric)
#   target/test-classes/com/android/tools/test_config.properties   (Robolectric build-system API)
set -euo pipefail
B=$1 T=$2 PKG=$3
FW=/usr/share/android-framework-res/framework-res.apk   # Debian's framework resources, API 29
A=$T/aar X=$T/aar-unpacked G=$T/generated-sources/r C=$T/classes
RCLASS=$C/${PKG//.//}/R.class STAMP=$T/android-res.stamp

# 0. tools (Debian packages; root on the dev and CI machines, sudo elsewhere)
if ! command -v aapt >/dev/null || [ ! -f "$FW" ] || ! command -v unzip >/dev/null; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  export DEBIAN_FRONTEND=noninteractive
  $SUDO apt-get install -y -q aapt android-framework-res unzip >/dev/null 2>&1 ||
    { $SUDO apt-get update -q >/dev/null && $SUDO apt-get install -y -q aapt android-framework-res unzip >/dev/null; }
fi

# nothing changed since the last run (same AARs, same app resources, same script)? done
FP=$( { cd "$A" && stat -c '%n %s' ./*.aar; cd "$B" && find src/main/res src/main/assets src/main/AndroidManifest.xml \
        -type f -printf '%p %s %T@\n' 2>/dev/null || true; stat -c '%s %Y' "$0"; } | md5sum)
if [ -f "$RCLASS" ] && [ -f "$T/resources.ap_" ] && [ "$(cat "$STAMP" 2>/dev/null)" = "$FP" ]; then
  rm -rf "$A"; exit 0
fi
rm -rf "$X" "$G" "$STAMP"; mkdir -p "$X" "$G" "$C"

# 1. unpack the AARs: classes into target/classes, res/ into the link, package names for R
RES=() LIBPKGS=()
[ -d "$B/src/main/res" ] && RES+=(-S "$B/src/main/res")   # app first: it overrides libraries
for aar in "$A"/*.aar; do
  d=$X/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$C"; done
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    LIBPKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

# 2. AARs are built for aapt2; three things aapt v1 rejects, rewritten the way aapt2 reads them:
#    <id name="x"/>                        -> <item type="id" name="x"/>
#    <attr format=".." name="android:x"/>  -> <attr name="android:x"/>  ("already defined")
#    "@id/x" before its "@+id/x" in a file -> "@+id/x"
find "$X" -path '*/res/values*' -name '*.xml' -exec sed -i \
  -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' {} +
find "$X" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +

# 3. link: the app's R.java (every resource, final ids) and the binary resource apk
ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" "${RES[@]}" "${ASSETS[@]}" \
  -I "$FW" -J "$G" -F "$T/resources.ap_"

# 4. library R classes. AAR bytecode reads e.g. androidx.appcompat.R$styleable.AppCompatTheme,
#    which no AAR contains. Rather than aapt --extra-packages (a full 2 MB copy per package),
#    each library R.<type> extends the app's R.<type>: the JVM (and kotlinc) find the inherited
#    static fields there, and ids are the same in every package anyway.
R=$G/${PKG//.//}/R.java
sed -i 's/public static final class /public static class /' "$R"
TYPES=$(sed -n 's/^ *public static class \([a-z]*\) {.*/\1/p' "$R")
for p in $(printf '%s\n' "${LIBPKGS[@]}" | sort -u | grep -vx "$PKG"); do
  mkdir -p "$G/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $PKG.R.$t {}"; done
    echo "}"; } > "$G/${p//.//}/R.java"
done
javac -nowarn -encoding UTF-8 --release 17 -d "$C" $(find "$G" -name R.java)

# 5. Robolectric's build-system API: binary resources from our apk, app manifest as merged one
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
EOF
echo "$FP" > "$STAMP"
rm -rf "$A"   # copy-dependencies refills it next run: a changed version never leaves a stale AAR
