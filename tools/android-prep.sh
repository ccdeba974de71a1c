#!/usr/bin/env bash
# Android "build" step for a Maven + Robolectric project (no Android SDK, no Gradle).
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# has copied every .aar into target/aar/main (compile+runtime scope) and target/aar/test (all).
#  0. explodes each .aar into target/aar/exploded/<groupId.artifactId-version>/
#  1. puts classes.jar + libs/*.jar of main AARs into target/classes, of test-only AARs
#     (androidx.test:monitor etc. that Robolectric needs) into target/test-classes
#  2. aapt (Debian, aapt1) over app res + every AAR's res -> target/generated-sources/r/**/R.java
#     and target/android/resources.ap_ (binary resources + compiled manifest + assets)
#  3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
# Env: APP_PKG, FRAMEWORK_RES, JAVA_BIN, R_MODE=stubs|full (full = aapt --extra-packages)
set -euo pipefail
BASE="$(cd "$(dirname "$0")/.." && pwd)"
T="${T:-$BASE/target}"
APP_PKG="${APP_PKG:-com.g8z.rm1.dvp7}"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
JAVA_BIN="${JAVA_BIN:-java}"
R_MODE="${R_MODE:-stubs}"
need() { echo "android-prep: $1 missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
command -v aapt >/dev/null || need aapt
command -v unzip >/dev/null || need unzip
[ -f "$FRAMEWORK_RES" ] || need "$FRAMEWORK_RES"

# up to date? (inputs: pom, this tool dir, manifest, res, assets, the copied .aar files)
STAMP="$T/android/prep.stamp"
if [ -f "$STAMP" ] && [ -f "$T/test-classes/com/android/tools/test_config.properties" ] \
   && [ -z "$(find "$BASE/pom.xml" "$BASE/tools" "$BASE/src/main/AndroidManifest.xml" "$BASE/src/main/res" \
               $( [ -d "$BASE/src/main/assets" ] && echo "$BASE/src/main/assets") "$T/aar/main" "$T/aar/test" \
               -newer "$STAMP" -print -quit)" ]; then
  exit 0
fi
mkdir -p "$T/classes" "$T/test-classes" "$T/android" "$T/aar/exploded"

# 0. explode
for a in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  [ -f "$a" ] || continue
  x="$T/aar/exploded/$(basename "$a" .aar)"
  [ -d "$x" ] || unzip -qo "$a" -d "$x"
done

# 1. classes
extract_classes() { # $1 = exploded aar dir, $2 = dest dir
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    # an empty classes.jar (bugly keeps its classes in libs/) makes unzip exit 1
    [ -f "$j" ] && { unzip -qo "$j" -d "$2" || [ "$(stat -c %s "$j")" -le 22 ]; }
  done
  rm -f "$2/META-INF/MANIFEST.MF"
  return 0
}
main_aars=()
for a in "$T"/aar/main/*.aar; do [ -f "$a" ] && main_aars+=("$T/aar/exploded/$(basename "$a" .aar)"); done
for d in "${main_aars[@]}"; do extract_classes "$d" "$T/classes"; done
for a in "$T"/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$a")" ] && continue
  extract_classes "$T/aar/exploded/$(basename "$a" .aar)" "$T/test-classes"
done

# 2. resources. App res first, then libraries: with --auto-add-overlay the first -S wins.
# Old support-library AARs (com.android.support.*, android.arch.*: only pulled in by
# glide 4.9.0, as there is no jetifier here) give classes only: their res clash with androidx's.
res_args=(-S "$BASE/src/main/res")
lib_res=()
pkgs=()
for d in "${main_aars[@]}"; do
  case "$(basename "$d")" in com.android.support.*|android.arch.*) continue;; esac
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then lib_res+=("$d/res"); fi
done
pkgs=($(printf '%s\n' "${pkgs[@]}" | sort -u))
# AAR res are written for aapt2; rewrite the few aapt2-only constructs for aapt1 (once per AAR)
fix_todo=()
for r in "${lib_res[@]}"; do [ -f "$r/../.aapt1-fixed" ] || fix_todo+=("$r"); done
if [ ${#fix_todo[@]} -gt 0 ]; then
  "$JAVA_BIN" "$BASE/tools/FixRes.java" "${fix_todo[@]}"
  for r in "${fix_todo[@]}"; do touch "$r/../.aapt1-fixed"; done
fi
for r in "${lib_res[@]}"; do res_args+=(-S "$r"); done
for r in "${lib_res[@]}"; do [ -d "$r/../aapt1-ids" ] && res_args+=(-S "$r/../aapt1-ids"); done
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")
extra_args=()
[ "$R_MODE" = full ] && extra_args=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | paste -sd: -)")
GEN="$T/generated-sources/r"
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${asset_args[@]}" "${extra_args[@]}" \
  -J "$GEN" \
  -F "$T/android/resources.ap_"

if [ "$R_MODE" != full ]; then
  # Library R classes as tiny subclasses of the app's R inner classes: the JVM resolves
  # getstatic androidx/appcompat/R$attr.x through superclasses, so one 2 MB R.java is
  # compiled instead of one per library package (~17 s -> ~2 s of javac).
  APP_R="$GEN/${APP_PKG//.//}/R.java"
  sed -i 's/public static final class \([A-Za-z_]*\) {/public static class \1 {/' "$APP_R"
  inner=($(sed -n 's/^ *public static class \([A-Za-z_]*\) {.*/\1/p' "$APP_R"))
  for p in "${pkgs[@]}"; do
    f="$GEN/${p//.//}/R.java"; mkdir -p "$(dirname "$f")"
    { echo "package $p;"; echo "public final class R {"; echo "  private R() {}"
      for c in "${inner[@]}"; do echo "  public static final class $c extends $APP_PKG.R.$c {}"; done
      echo "}"; } > "$f"
  done
fi

# 3. Robolectric binary-resources config: the keys 4.18.1's DefaultManifestFactory reads
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_custom_package=$APP_PKG
PROPS
touch "$STAMP"
