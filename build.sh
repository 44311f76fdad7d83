# Run by Maven with android-all and the AARs: links the resources, compiles R and stubs/.
set -e
android=$1
shift
mkdir -p target/r
for aar; do
    dir=target/$(basename $aar)
    unzip -qo $aar -d $dir
    unzip -qo $dir/classes.jar -d target/classes
    [ ! -d $dir/res ] || res="$res -S $dir/res"
done
sed -i 's/<id /<item type="id" /' target/*.aar/res/values/values.xml
aapt p -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res $res -J target/r -F target/app.apk --extra-packages \
    androidx.core:androidx.fragment:androidx.recyclerview:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate
javac -d target/classes -cp target/classes:$android $(find target/r stubs -name '*.java')
