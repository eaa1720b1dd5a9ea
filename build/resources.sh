#!/usr/bin/env bash
# Build step (run by pom.xml in generate-sources): puts each unpacked AAR's classes on the class
# path (target/classes), then compiles src/main/res with every AAR's res/ through Debian's aapt
# into R.java for the app and each library package, and into the resource apk that Robolectric
# reads (named in com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
aars=target/aars
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p target/classes target/test-classes/com/android/tools target/generated-sources/r

# DotsIndicator's POM imports a BOM that is not served: its AAR alone (what it needs is in pom.xml)
dots=$1/com/tbuonomo/dotsindicator/5.1.0/dotsindicator-5.1.0.aar
# (dependency plugin 2.8, outside the project: 3.x reads the POM's BOM import even when not transitive)
[ -f "$dots" ] || (cd / && mvn -q -Dmaven.repo.local="$1" org.apache.maven.plugins:maven-dependency-plugin:2.8:get \
  -Dartifact=com.tbuonomo:dotsindicator:5.1.0:aar -Dtransitive=false)
cp -p "$dots" target/aar-files/

# each AAR (copied by pom.xml into target/aar-files) unpacked once into target/aars/<file name>
for aar in target/aar-files/*.aar; do
  dir="$aars/$(basename "$aar" .aar)"
  [ -d "$dir" ] && [ "$dir" -nt "$aar" ] && continue
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
done

# Maven puts no AAR on a class path: their classes go where both compilers and the tests look.
for jar in "$aars"/*/classes.jar "$aars"/*/libs/*.jar; do
  [ -f "$jar" ] || continue
  stamp="target/classes/META-INF/aar-stamps/$(echo "$jar" | tr / _)"
  [ "$stamp" -nt "$jar" ] && continue
  unzip -qo "$jar" -d target/classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF'
  mkdir -p target/classes/META-INF/aar-stamps && touch "$stamp"
done

# aapt v1 cannot read three forms that newer AAR tools write: rewrite them once.
res_args=(-S src/main/res)
packages=()
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] || continue
  if [ ! -f "$dir/.rewritten" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    touch "$dir/.rewritten"
  fi
  res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")

rm -rf target/generated-sources/r && mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$framework" \
  -J target/generated-sources/r --extra-packages "$extra" -F target/resources.apk

cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/target/resources.apk
android_merged_assets=$top/src/main/assets
android_custom_package=com.zallalia.bpapp
PROPS
