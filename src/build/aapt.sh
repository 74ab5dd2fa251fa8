#!/bin/bash
# Android resources and AARs for a Gradle-free Maven build. Run by exec-maven-plugin in the
# generate-sources phase, from the project directory: bash src/build/aapt.sh <target dir>
# Needs Debian's aapt (v1), the API 29 framework-res.apk, and unzip (already on this machine image):
#   apt-get install -y aapt android-framework-res unzip
# In:  <target>/aar/*.aar           every AAR dependency, copied there by maven-dependency-plugin
#      src/main/AndroidManifest.xml, src/main/res, src/main/assets
# Out: <target>/manifest/AndroidManifest.xml   the manifest with ${applicationId} filled in (for Robolectric)
#      <target>/classes/            the classes of every AAR (classes.jar, libs/*.jar): javac and surefire see them there
#      <target>/generated-sources/aapt/   R.java of the app, and an R for each library package (build-helper adds it)
#      <target>/resources.ap_       the resource apk (compiled resources, manifest, assets) that Robolectric loads
#      <target>/test-classes/com/android/tools/test_config.properties   where Robolectric finds manifest and apk
set -euo pipefail
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "aapt.sh: needs 'apt-get install -y aapt android-framework-res unzip'" >&2
  exit 1
fi

rm -rf "$T/aar-unpacked" "$T/generated-sources/aapt" "$T/manifest"
mkdir -p "$T/aar-unpacked" "$T/generated-sources/aapt" "$T/classes" "$T/test-classes/com/android/tools" "$T/manifest/aapt"

# 0. The manifest: fill in Gradle's ${applicationId}. aapt gets a copy without the android:
#    attributes that API 29 does not know (e.g. enableOnBackInvokedCallback); Robolectric reads the full one.
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n 1)
sed "s/\${applicationId}/$app_pkg/g" src/main/AndroidManifest.xml > "$T/manifest/AndroidManifest.xml"
cp "$T/manifest/AndroidManifest.xml" "$T/manifest/aapt/AndroidManifest.xml"
known=" $(aapt dump resources "$FRAMEWORK" | sed -n 's/.* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | tr '\n' ' ') "
for a in $(grep -o 'android:[A-Za-z0-9_]*=' "$T/manifest/AndroidManifest.xml" | sed 's/android:\(.*\)=/\1/' | sort -u); do
  case "$known" in
    *" $a "*) ;;
    *) sed -i -E "s# *android:$a=\"[^\"]*\"##g" "$T/manifest/aapt/AndroidManifest.xml"
       echo "aapt.sh: android:$a is newer than API 29: left out of the manifest given to aapt" ;;
  esac
done

# 1. Unpack each AAR; its classes go to target/classes, its res/ and assets/ to aapt.
res=(); assets=(); pkgs=()
for aar in "$T"/aar/*.aar; do
  [ -e "$aar" ] || continue
  d="$T/aar-unpacked/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then assets+=(-A "$d/assets"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF"

# 2. Compile all resources into one apk and write the app's R.java (app resources win: first -S).
app_assets=()
if [ -d src/main/assets ]; then app_assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay \
  -M "$T/manifest/aapt/AndroidManifest.xml" \
  -S src/main/res "${res[@]}" \
  "${app_assets[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/aapt" \
  -F "$T/resources.ap_"

# 3. Each library's code reads its own R (androidx.appcompat.R$attr, ...). aapt --extra-packages
#    would write a full copy of the app's R.java per library (2 MB each here, 17 s of javac);
#    instead each library's R classes extend the app's, and the JVM finds the fields there.
app_r="$T/generated-sources/aapt/${app_pkg//.//}/R.java"
sed -i 's/public static final class /public static class /' "$app_r"
kinds=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$app_r")
for pkg in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  if [ "$pkg" = "$app_pkg" ]; then continue; fi
  mkdir -p "$T/generated-sources/aapt/${pkg//.//}"
  { echo "package $pkg;"
    echo "public final class R {"
    for k in $kinds; do echo "  public static class $k extends $app_pkg.R.$k {}"; done
    echo "}"; } > "$T/generated-sources/aapt/${pkg//.//}/R.java"
done

# 4. Robolectric 4.18.1 reads these keys (as written by the Android Gradle plugin); assets come from the apk.
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$T/manifest/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
PROPS

# maven-dependency-plugin copies the AARs afresh on every build, so none stays after a version change.
rm -rf "$T/aar"
echo "aapt.sh: ${#pkgs[@]} AARs unpacked, R for $app_pkg and $(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vcx "$app_pkg") library packages, $T/resources.ap_"
