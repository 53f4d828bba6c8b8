# Run by Maven (generate-sources): unpacks the AARs onto the class paths, links the resources with
# aapt2, writes the R sources and Robolectric's test_config.properties.
set -euo pipefail
PKG=lorrinex.magianegra.hechizosmagianegra
T=$PWD/target W=$PWD/target/aar/work GEN=$PWD/target/generated-sources/r
rm -rf "$GEN" "$W/app" && mkdir -p "$W/app" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
libs=() pkgs=()
for f in "$T"/aar/all/*.aar; do
  n=$(basename "$f" .aar) d=$W/$n
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
  [ -e "$T/aar/main/$n.aar" ] && out=$T/classes || out=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -e "$j" ] || unzip -qo "$j" -d "$out"; done
  [ "$out" = "$T/classes" ] || continue
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # android:lStar (API 31) is unknown to the API 29 framework-res; put back into R below
    [ -e "$d.zip" ] || { find "$d/res" -name '*.xml' -exec sed -i '/"android:lStar"/d' {} +; aapt2 compile --dir "$d/res" -o "$d.zip"; }
    libs+=(-R "$d.zip")
  fi
  [ ! -s "$d/R.txt" ] || pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
aapt2 compile --dir src/main/res -o "$W/app/res.zip"
aapt2 link -o "$T/resources.ap_" -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml --auto-add-overlay "${libs[@]}" -R "$W/app/res.zip" \
  --java "$GEN" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# ColorStateListItem gets android:lStar (0x01010647) back, sorted after android:color and android:alpha
grep -rl 'ColorStateListItem=' "$GEN" | xargs perl -0pi -e 's/(ColorStateListItem=\{\s*0x010101a5, 0x0101031f,)/$1 0x01010647,/;
  s/(ColorStateListItem_(?:alpha|lStar)=)(\d)/$1.($2+1)/ge;
  s/(\n\s*)(public static final int ColorStateListItem_android_alpha=1;)/$1$2$1public static final int ColorStateListItem_android_lStar=2;/'
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
EOF
