#!/bin/sh
# AARs copied by maven-dependency-plugin -> classes into target/classes (test AARs: target/test-classes);
# res/ -> aapt v1 overlays -> target/generated-sources/r/**/R.java + target/app.ap_ (for Robolectric)
set -eu
T=${BUILD_DIR:-target}; res=; pkgs=
rm -rf $T/aar-x $T/generated-sources/r; mkdir -p $T/aar-x $T/generated-sources/r $T/classes $T/test-classes
for f in $T/aar/*.aar $T/aar-test/*.aar; do
  [ -f "$f" ] || continue
  d=$T/aar-x/$(basename "$f" .aar)
  case $f in */aar-test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  [ $out = $T/classes ] || continue
  [ -s "$d/R.txt" ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  [ -d "$d/res" ] || continue
  # aapt2-only syntax that aapt v1 rejects: <id name>, format= on android: attrs, @id/x before @+id/x
  find "$d/res" -name '*.xml' -exec sed -i -E -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e 's#"@id/#"@+id/#g' {} +
  res="$res -S $d/res"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" \
  -J $T/generated-sources/r -F $T/app.ap_
