#!/bin/bash
# Runs in the app module: aapt v1 links the app's res with every library res dir, writes R.java for the
# app package and for every library package (--extra-packages), and the binary resource apk
# that Robolectric loads (android_resource_apk in test_config.properties).
# Inputs (env): TARGET MANIFEST APP_RES FRAMEWORK_RES AAR_DIRS (file listing unpacked AARs) EXTRA_R_PACKAGES (a:b)
set -euo pipefail
HERE="$(cd "$(dirname "$0")" && pwd)"
A="$TARGET/android"
GEN="$TARGET/generated-sources/r"
mkdir -p "$A"
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install -y android-framework-res" >&2; exit 1; }

RES_ARGS=(); ASSET_ARGS=(); LIB_R=()
while read -r dir; do
  [ -n "$dir" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ]; then ASSET_ARGS+=(-A "$dir/assets"); fi
  # a library needs an R class in its own package if it references any resource (R.txt not empty)
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    case ":${SKIP_R_PACKAGES:-}:" in *":$pkg:"*) pkg= ;; esac
    [ -n "$pkg" ] && LIB_R+=("$pkg=$dir/R.txt")
  fi
done < "$AAR_DIRS"
APP_ASSETS="$(dirname "$MANIFEST")/assets"
[ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS" ${ASSET_ARGS[@]+"${ASSET_ARGS[@]}"})
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

# aapt v1 has no 'navigation' resource type: stage the app res, move navigation/*.xml to xml/,
# rewrite @navigation/ references, and later add an R.navigation class with the same ids.
STAGE="$A/app-res"
rm -rf "$STAGE"; cp -r "$APP_RES" "$STAGE"
NAV_NAMES=()
for d in "$STAGE"/navigation*; do
  [ -d "$d" ] || continue
  xd="$STAGE/xml${d#$STAGE/navigation}"; mkdir -p "$xd"
  for f in "$d"/*.xml; do
    n=$(basename "$f" .xml)
    [ -e "$xd/$n.xml" ] && { echo "res/navigation/$n.xml clashes with res/xml/$n.xml" >&2; exit 1; }
    mv "$f" "$xd/"; NAV_NAMES+=("$n")
  done
  rmdir "$d"
done
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  grep -rl '@navigation/' "$STAGE" --include='*.xml' | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
python3 "$HERE/aapt1-compat.py" "$STAGE" >/dev/null

rm -rf "$GEN"; mkdir -p "$GEN"
# app res first: with several -S, aapt v1 takes the first match (left to right)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -S "$STAGE" "${RES_ARGS[@]}" ${ASSET_ARGS[@]+"${ASSET_ARGS[@]}"} \
  -I "$FRAMEWORK_RES" -J "$GEN" ${EXTRA_R_PACKAGES:+--extra-packages "$EXTRA_R_PACKAGES"} \
  -F "$A/resources.ap_"
# one small R per library package (only what its R.txt lists), ids from the app R
python3 "$HERE/r-libs.py" "$GEN/${APP_PKG//.//}/R.java" "$GEN" "${LIB_R[@]}"

# R.navigation.<name> = R.xml.<name> in every generated R.java
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  NAV_RE=$(IFS='|'; echo "${NAV_NAMES[*]}")
  find "$GEN" -name R.java -print0 | xargs -0 python3 "$HERE/r-add-navigation.py" "$NAV_RE"
fi
echo "aapt: $(( ${#RES_ARGS[@]} / 2 )) library res dirs; full R for $APP_PKG ${EXTRA_R_PACKAGES//:/ }; R.txt-sized R for ${#LIB_R[@]} library packages"
