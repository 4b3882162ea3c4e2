#!/usr/bin/env bash
# Build step (Maven's generate-sources): makes the word database asset from its SQL, unpacks the
# AARs' classes onto the class path, and links the app's and the libraries' res/ with Debian's aapt
# into R and a resource APK that Robolectric loads. $1 is the JDK's home.
set -euo pipefail
T=target A=target/aars FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $A $T/classes $T/assets/databases
rm -f $T/assets/databases/toefldb.db
sqlite3 $T/assets/databases/toefldb.db < src/main/sql/toefldb.sql
for f in $T/aar/*.aar; do d=$A/$(basename $f .aar); rm -rf $d; unzip -qo $f -d $d; done
for j in $A/*/classes.jar $A/*/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d $T/classes; done
# AAR resources are built for aapt2; these edits make aapt v1 accept them
rm -rf $A/*/res/*-v3[1-9]
find $A -path '*/res/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
find $A -path '*/res/values*' -name '*.xml' -exec sed -i -e 's|<id name=|<item type="id" name=|g' \
  -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
  -e 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g' {} +
S= P=
for d in $A/*; do
  [ -d $d/res ] && S="$S -S $d/res"
  [ -s $d/R.txt ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
rm -rf $T/r && mkdir -p $T/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A $T/assets \
  -I $FW -J $T/r --extra-packages ${P#:} -F $T/resources.ap_
"$1/bin/javac" -nowarn -encoding UTF-8 -d $T/classes $(find $T/r -name R.java)
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" elbevex.englishvocabulary.toefl \
  > $T/test-classes/com/android/tools/test_config.properties
