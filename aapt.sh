# Unzips the AARs that Maven copied to target/aar: their classes go to target/classes, their
# resources and the app's go through one aapt call, which writes every R.java and the resource apk
# that Robolectric reads through com/android/tools/test_config.properties.
set -e
cd target
pkgs=com.video.bhojpurisong; res=()
for a in aar/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; unzip -qqo $d/classes.jar -d classes
  [ -d $d/res ] && res+=(-S $d/res)
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
mkdir -p gen classes/com/android/tools
aapt package -f -m -J gen -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" --auto-add-overlay \
  --extra-packages $pkgs -I /usr/share/android-framework-res/framework-res.apk -F app.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.video.bhojpurisong\n' \
  $PWD/../src/main/AndroidManifest.xml $PWD/app.apk > classes/com/android/tools/test_config.properties
