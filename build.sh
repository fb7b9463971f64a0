set -e
mvn -q dependency:copy-dependencies -DoutputDirectory=target/aar
for a in target/aar/*.aar; do
 d=${a%.aar}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d target/classes
 P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
 [ -d $d/res ] && S="$S -S $d/res"
done
sed -i 's/<id /<item type="id" /' target/aar/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -I /usr/share/android-framework-res/framework-res.apk -J target -F target/resources.ap_ --extra-packages ${P#:}
javac -d target/classes -cp $(find ~/.m2 -name 'android-all-15*.jar') $(find target stubs -name '*.java')
mvn test
