#!/usr/bin/env bash
set -euo pipefail
BASE=$(cd "$1" && pwd); FW=$2; T=${3:-$BASE/target}
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
X=$T/aar/x; GEN=$T/generated-sources/r; OUT=$T/android
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
rm -rf "$X" "$GEN" "$OUT"
mkdir -p "$X" "$GEN" "$OUT" "$T/classes" "$T/test-classes/com/android/tools"
main=$(cat "$T/aar/main.txt" 2>/dev/null || true)
all=$(cat "$T/aar/all.txt" 2>/dev/null || true)
RES=(-S "$BASE/src/main/res")
PKGS=()
IFS=':' read -r -a aars <<< "$all"
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  d=$X/$(basename "$aar" .aar)
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  case ":$main:" in *":$aar:"*) cls=$T/classes ;; *) cls=$T/test-classes ;; esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$cls"; fi
  done
  if [ -d "$d/res" ]; then
    # make AARs built by newer AGP/aapt2 readable by aapt 1 (see pitfall 6)
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/<attr name="\(android:[^"]*\)" format="[^"]*"/<attr name="\1"/g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    RES+=(-S "$d/res")
  fi
  # an empty R.txt means no resources, so that library's classes use no R
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" "${RES[@]}" ${ASSETS[@]+"${ASSETS[@]}"} \
  -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$OUT/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
EOF
