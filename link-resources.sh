# Run by Maven: AAR classes to target/classes, R and resources.ap_ by aapt, their paths for Robolectric.
set -e
t=target; m=src/main/AndroidManifest.xml; res=; pkgs=
for aar in $t/dependency/*.aar; do
  d=${aar%.aar}; unzip -qo $aar -d $d; unzip -qo $d/classes.jar -d $t/classes
  if [ -d $d/res ]; then
    find $d/res -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"/>|<item name="\1" type="id"/>|g; /"android:lStar"/d' {} +
    res="$res -S $d/res"; pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
done
mkdir -p $t/gen $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M $m -S src/main/res $res -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/gen --extra-packages ${pkgs#:} -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' $PWD/$t/resources.ap_ $PWD/$m > $t/test-classes/com/android/tools/test_config.properties
