#!/bin/bash
# Run by Maven at generate-sources (see pom.xml), from the repo root, after maven-dependency-plugin has copied
# the library aars into target/aars/main and target/aars/test. It does what the Android Gradle plugin would:
#  - unpacks each aar; its classes.jar and libs/*.jar go into target/classes (test aars: target/test-classes);
#  - merges the libraries' <activity> entries into target/AndroidManifest.xml;
#  - compiles the app's and the libraries' resources with aapt into target/resources.ap_, and the libraries'
#    R classes into target/generated-sources/r (the R.java files committed in src/main/java are left out);
#  - writes target/test-classes/com/android/tools/test_config.properties, which tells Robolectric where all that is.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# packages whose R.java is committed in src/main/java
COMMITTED="iiitd.cognitrix androidx.navigation.common androidx.test.core androidx.test.espresso.core com.google.accompanist.pager.indicators"

command -v aapt >/dev/null && [ -f $FRAMEWORK ] ||
  { echo "aapt and $FRAMEWORK are needed: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

rm -rf $T/aar $T/generated-sources/r $T/resources.ap_
mkdir -p $T/aar $T/generated-sources/r $T/classes $T/test-classes/com/android/tools $T/assets
res_dirs=() packages=()
activities=$T/aar/activities.xml
: > $activities
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in $T/aars/$scope/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    unzip -q -o "$aar" -d "$dir"
    # classes; Kotlin libraries ship META-INF/<module>.kotlin_module and names clash (androidx.core and the
    # YouTube player both have core_release.kotlin_module): prefix each with the aar's name before merging
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      rm -rf "$dir/jar" && unzip -q -o "$jar" -d "$dir/jar"
      for m in "$dir"/jar/META-INF/*.kotlin_module; do
        if [ -f "$m" ]; then mv "$m" "$dir/jar/META-INF/$name-$(basename "$m")"; fi
      done
      cp -r "$dir/jar/." $out/
    done
    # <activity> entries of the library manifest (ui-test-manifest's ComponentActivity, androidx.test's)
    perl -0777 -ne 'print "$1\n" while /(<activity\b[^>]*\/>|<activity\b.*?<\/activity>)/gs' "$dir/AndroidManifest.xml" >> $activities
    # resources: aapt v1 (Android 10) does not know three aapt2-era forms that libraries use
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item name="\1" type="id"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
      res_dirs+=(-S "$dir/res")
    fi
    pkg=$(grep -o -m1 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -s "$dir/R.txt" ] && ! [[ " $COMMITTED " == *" $pkg "* ]]; then packages+=("$pkg"); fi
  done
done

# the app's manifest with the libraries' activities added
sed "/<\/application>/e cat $activities" src/main/AndroidManifest.xml > $T/AndroidManifest.xml

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $T/AndroidManifest.xml -I $FRAMEWORK -S src/main/res "${res_dirs[@]}" -A $T/assets \
  -F $T/resources.ap_ -J $T/generated-sources/r --extra-packages "$extra" --output-text-symbols $T/aar
for pkg in $COMMITTED; do rm -f "$T/generated-sources/r/${pkg//.//}/R.java"; done
find $T/generated-sources/r -type d -empty -delete

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/$T/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/$T/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=iiitd.cognitrix
EOF
