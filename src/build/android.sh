#!/bin/bash
# Runs at generate-sources: puts each AAR's classes.jar into target/classes (main) or target/test-classes (test),
# then compiles app + AAR resources with aapt into R.java (app package + every AAR package) and target/app.ap_.
set -euo pipefail
T=target X=target/aar-x FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $X $T/generated-sources/aapt && mkdir -p $X $T/classes $T/test-classes $T/generated-sources/aapt
res=() pkgs=()
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for aar in $T/aars/$scope/*.aar; do
    x=$X/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$x"
    unzip -qo "$x/classes.jar" -d "$dest"
    if [ -d "$x/res" ]; then
      # aapt1 can't read aapt2's <id name=..>; android:lStar is newer than the API 29 framework-res.apk
      find "$x/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/' -e '\#<attr name="android:lStar"/>#d' {} +
      res+=(-S "$x/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
  done
done
# the API 29 framework-res.apk doesn't know foregroundServiceType="systemExempted" (API 34): aapt gets a copy without it
mkdir -p $T/aapt && sed 's/ android:foregroundServiceType="[^"]*"//' src/main/AndroidManifest.xml > $T/aapt/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M $T/aapt/AndroidManifest.xml -I $FW \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -A src/main/assets -J $T/generated-sources/aapt -F $T/app.ap_
