set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target/aar
cd target/aar
S=; P=com.rentatra
for a in *.aar; do
 d=${a%.aar}; unzip -qo $a classes.jar AndroidManifest.xml 'res/*' -d $d || true
 unzip -qo $d/classes.jar -d ../classes
 P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
 [ -d $d/res ] && S="$S -S target/aar/$d/res"
done
sed -i 's/<id /<item type="id" /' */res/values/values.xml
cd ../..; mkdir -p target/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/resources.ap_ --extra-packages $P
javac -d target/classes $(find target/r -name R.java)
mvn test
