#!/usr/bin/env python3
"""Finds the files that don't compile yet and writes them into pom.xml's list of files out of the compile.

Run from the project's root after `mvn -Pall generate-sources` (resources and R built):
    python3 build/out-of-compile.py
It compiles every source with javac, takes out each file that has an error, and compiles again until
what is left compiles; what was taken out goes between OUT BEGIN and OUT END in pom.xml.
"""
import os
import re
import subprocess
import sys
import tempfile

ROOTS = ["src/main/java", "stubs", "target/generated-sources/r"]


def sources():
    found = {}
    for root in ROOTS:
        for folder, _, names in os.walk(root):
            for name in names:
                if name.endswith(".java"):
                    path = os.path.join(folder, name)
                    found[path] = os.path.relpath(path, root)
    return found


def main():
    subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath",
                    "-Dmdep.outputFile=target/classpath.txt"], check=True)
    classpath = open("target/classpath.txt").read().strip()
    aar_classes = tempfile.mkdtemp()
    # the AAR classes that build/resources.sh unpacked, without any of the app's own classes
    own = {rel[:-5] for rel in sources().values()}
    for folder, _, names in os.walk("target/classes"):
        for name in names:
            rel = os.path.relpath(os.path.join(folder, name), "target/classes")
            if name.endswith(".class") and rel.split("$")[0].removesuffix(".class") not in own:
                os.makedirs(os.path.join(aar_classes, os.path.dirname(rel)), exist_ok=True)
                os.link(os.path.join(folder, name), os.path.join(aar_classes, rel))
    files = sources()
    left = set(files)
    out = set()
    while True:
        with tempfile.TemporaryDirectory() as tmp:
            listing = os.path.join(tmp, "files")
            with open(listing, "w") as f:
                f.write("\n".join(sorted(left)))
            run = subprocess.run(
                ["javac", "-encoding", "UTF-8", "-nowarn", "-proc:none", "-implicit:none",
                 "-sourcepath", "", "-Xmaxerrs", "1000000", "-d", tmp,
                 "-cp", classpath + ":" + aar_classes, "@" + listing],
                capture_output=True, text=True)
        bad = {m for m in re.findall(r"^(\S+\.java):\d+: error", run.stderr, re.M)} & left
        if run.returncode == 0 or not bad:
            break
        print(f"{len(bad)} more files out", file=sys.stderr)
        left -= bad
        out |= bad
    block = "".join(f"                <exclude>{files[p]}</exclude>\n"
                    for p in sorted(out) if not p.startswith("target/"))
    pom = open("pom.xml").read()
    pom = re.sub(r"(<!-- OUT BEGIN -->\n).*?(<!-- OUT END -->)", lambda m: m.group(1) + block + m.group(2),
                 pom, flags=re.S)
    open("pom.xml", "w").write(pom)
    print(f"{len(out)} files out of the compile, {len(left)} in")


if __name__ == "__main__":
    main()
