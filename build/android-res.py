#!/usr/bin/env python3
"""Build step run by the pom (antrun, generate-sources): unpacks the AARs that the dependency plugin copied,
makes their res readable by Debian's aapt (v1, API 29 framework), runs aapt over the app's res and theirs into
R classes and a resource apk, and writes the class paths and Robolectric's test_config.properties.

Usage: android-res.py <maven target dir>
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.google.android.apps.wearable.settings'
# Attributes that API 29's framework does not define: lines naming them are dropped from library res.
NEWER_ATTRS = re.compile(r'android:(lStar)\b')


def unpack(aar_dir, out_dir):
    """-> list of unpacked AAR folders."""
    folders = []
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith('.aar'):
            continue
        dest = os.path.join(out_dir, name[:-4])
        if not os.path.isdir(dest):
            with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
                z.extractall(dest)
        folders.append(dest)
    return folders


def filter_res(src, dest):
    os.makedirs(dest, exist_ok=True)
    for root, _, files in os.walk(src):
        for f in files:
            s = os.path.join(root, f)
            d = os.path.join(dest, os.path.relpath(s, src))
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding='utf-8').read()
            text = '\n'.join(l for l in text.split('\n') if not NEWER_ATTRS.search(l))
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
            text = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', text)
            text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
            open(d, 'w', encoding='utf-8').write(text)


def package_of(folder):
    manifest = open(os.path.join(folder, 'AndroidManifest.xml'), encoding='utf-8').read()
    return re.search(r'package="([^"]+)"', manifest).group(1)


def strip_comments(src_root, dest_root):
    for root, _, files in os.walk(src_root):
        for f in files:
            s = os.path.join(root, f)
            d = os.path.join(dest_root, os.path.relpath(s, src_root))
            os.makedirs(os.path.dirname(d), exist_ok=True)
            text = open(s, encoding='utf-8').read()
            text = re.sub(r'/\*.*?\*/', '', text, flags=re.S)
            text = '\n'.join(l for l in text.split('\n') if l.strip() and not l.strip().startswith('//'))
            open(d, 'w', encoding='utf-8').write(text + '\n')


def main(target):
    base = os.path.dirname(target)
    main_aars = unpack(os.path.join(target, 'aar', 'main'), os.path.join(target, 'aar', 'unpacked'))
    all_aars = unpack(os.path.join(target, 'aar', 'all'), os.path.join(target, 'aar', 'unpacked'))
    for name, aars in (('main', main_aars), ('all', all_aars)):
        jars = [os.path.join(a, 'classes.jar') for a in aars if os.path.exists(os.path.join(a, 'classes.jar'))]
        open(os.path.join(target, 'aar', name + '.cp'), 'w').write(os.pathsep.join(jars))

    res_args, extra = [], []
    for a in all_aars:
        if os.path.isdir(os.path.join(a, 'res')):
            dest = os.path.join(target, 'aar', 'res', os.path.basename(a))
            if not os.path.isdir(dest):
                filter_res(os.path.join(a, 'res'), dest)
            res_args += ['-S', dest]
        rtxt = os.path.join(a, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            pkg = package_of(a)
            if pkg != APP_PACKAGE and pkg not in extra:
                extra.append(pkg)

    gen = os.path.join(target, 'aapt-r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, 'settings.ap_')
    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '--min-sdk-version', '30', '--target-sdk-version', '35', '-M', manifest, '-I', FRAMEWORK,
           '-S', os.path.join(base, 'src', 'main', 'res')] + res_args + [
           '-J', gen, '--custom-package', APP_PACKAGE, '--extra-packages', ':'.join(extra), '-F', apk]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    out = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(out, ignore_errors=True)
    strip_comments(gen, out)

    config = os.path.join(target, 'test-config', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n'
                f'android_custom_package={APP_PACKAGE}\n')
        if os.path.isdir(assets):
            f.write(f'android_merged_assets={assets}\n')


if __name__ == '__main__':
    main(os.path.abspath(sys.argv[1]))
