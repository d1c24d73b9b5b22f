#!/usr/bin/env bash
# Runs at generate-sources (from maven-antrun-plugin, see pom.xml):
#  1. unpacks every AAR that Maven resolved (listed, in class-path order, by
#     dependency:build-classpath in target/android/aars-{main,test}.txt),
#  2. puts each AAR's classes.jar and libs/*.jar contents into target/classes
#     (test-only AARs into target/test-classes), so javac, kotlinc and surefire see them,
#  3. runs aapt (1) over src/main/res + every AAR's res/, writing R.java for the app's
#     packages and every AAR package, and the resource APK that Robolectric loads,
#  4. writes com/android/tools/test_config.properties for Robolectric.
# Usage: android-prepare.sh BASEDIR BUILDDIR EXTRA_PACKAGES(colon separated)
set -euo pipefail
BASE=$1; T=$2; EXTRA=${3:-}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for tool in "$AAPT" unzip; do
  command -v "$tool" >/dev/null || { echo "android-prepare: '$tool' not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-prepare: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

A=$T/android
X=$A/aar
rm -rf "$X" "$A/gen" "$A/resources.ap_" "$A/src"
mkdir -p "$X" "$A/gen" "$A/src" "$T/classes" "$T/test-classes" "$A/test-resources/com/android/tools"

# the sources that the compilers see: src/main/java less the files listed in build-excludes.txt
# (a path a line, from the project root; '#' starts a comment), linked into target/android/src
EXCLUDES=$BASE/build-excludes.txt
(cd "$BASE" && find src/main/java -type f \( -name '*.kt' -o -name '*.java' \) | sort) |
  { if [ -f "$EXCLUDES" ]; then grep -vxF -f <(sed 's/#.*//; s/[[:space:]]*$//' "$EXCLUDES" | grep -v '^$') || true; else cat; fi; } |
  while IFS= read -r f; do
    rel=${f#src/main/java/}
    mkdir -p "$A/src/$(dirname "$rel")"
    ln -s "$BASE/$f" "$A/src/$rel"
  done

RES_ARGS=()
PKGS=()
for scope in main test; do
  list=$A/aars-$scope.txt
  [ -s "$list" ] || continue
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  IFS=: read -r -a aars < "$list" || true  # the file has no final newline
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    d=$X/$scope/$name
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*' 2>/dev/null || true
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done
    if [ "$scope" = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt 1 predates two things that AAR values files use:
      #  <id name="x"/>                         -> <item type="id" name="x"/>
      #  <attr format="..." name="android:x"/>  -> <attr name="android:x"/>  (format on a framework attr = redefinition)
      find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
        s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
        s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
        s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;'
      #  a layout's forward reference "@id/x" (x declared later in the file) -> "@+id/x"
      find "$d/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
      RES_ARGS+=(-S "$d/res")
    fi
    # an R class for every AAR that has resources of its own or inherited ones (non-empty R.txt),
    # as the Android Gradle plugin makes: library code (and app code, e.g. androidx.loader.R.id.x) uses them
    if [ "$scope" = main ] && { [ -d "$d/res" ] || [ -s "$d/R.txt" ]; }; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && PKGS+=("$pkg")
    fi
  done
done

# app packages first, then every library package (deduplicated, order kept)
ALL=$(printf '%s\n' ${EXTRA//:/ } "${PKGS[@]}" | awk 'NF && !seen[$0]++' | paste -sd: -)
APP_RES=()
[ -d "$BASE/src/main/res" ] && APP_RES=(-S "$BASE/src/main/res")
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

# -S order: app first (it wins), then the AARs in class-path order; --auto-add-overlay lets
# later directories add resources the earlier ones lack.
"$AAPT" package -f -m --auto-add-overlay --no-crunch \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${APP_RES[@]}" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  --extra-packages "$ALL" \
  -J "$A/gen" \
  -F "$A/resources.ap_"

# aapt 1 writes a javadoc block per styleable attribute: ~80% of R.java. Drop comments.
find "$A/gen" -name R.java -print0 | xargs -0 -r perl -0pi -e 's{/\*.*?\*/}{}gs; s{^\s*//.*\n}{}mg; s{\n\s*\n}{\n}g'

cat > "$A/test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
PROPS
[ -d "$BASE/src/main/assets" ] && echo "android_merged_assets=$BASE/src/main/assets" >> "$A/test-resources/com/android/tools/test_config.properties"
echo "android-prepare: ${#RES_ARGS[@]} res args, R packages: $(echo "$ALL" | tr ':' '\n' | wc -l)"
