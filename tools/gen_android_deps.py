#!/usr/bin/env python3
"""Flatten the Android library roots in tools/android-deps.txt into a pinned,
exclusion-free <dependency> list and write it into pom.xml between the markers
<!-- BEGIN android-deps --> and <!-- END android-deps -->.

Why: androidx POMs (written by Gradle) often omit <type>aar</type> on AAR
dependencies and use runtime scope, so Maven's own transitive resolution asks
for .jar files that do not exist.  Here Maven only *collects* the graph
(mvn dependency:tree, POMs only), we pick the highest version of every module
(Gradle's rule, Maven would take the nearest), iterate until stable, read
each module's real packaging from its POM, and emit every module with its
real type, exact version and <exclusions>*</exclusions>.

Runs only when the roots change; the normal build needs no Python.
org.jetbrains.kotlin / org.jetbrains.kotlinx modules are left out: the pom
declares them itself (versions from BOMs).
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
WORK = os.path.join(ROOT, "target", "android-deps-gen")
M2 = os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository"))
# Gradle keeps these groups on one version through module-metadata constraints that POMs lack.
ALIGN_GROUPS = ("androidx.lifecycle", "androidx.compose.ui", "androidx.compose.runtime",
                "androidx.compose.foundation", "androidx.compose.animation", "androidx.activity")
SKIP_GROUPS = ("org.jetbrains.kotlin", "org.jetbrains.kotlinx")
NS = {"m": "http://maven.apache.org/POM/4.0.0"}


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            q = p.lower()
            rank = {"alpha": -3, "beta": -2, "rc": -1}.get(re.sub(r"\d+", "", q), 0)
            num = int(re.sub(r"\D", "", q) or 0)
            out.append((1 if rank == 0 else 0, rank * 1000 + num, q))
    return out + [(1, 0, "")]  # 1.0 > 1.0-alpha01


def read_roots():
    roots = []
    for line in open(os.path.join(ROOT, "tools", "android-deps.txt")):
        line = line.split("#")[0].strip()
        if not line:
            continue
        scope, coord = line.split()
        parts = coord.split(":")
        typ = parts[3] if len(parts) > 3 else "aar"
        roots.append((parts[0], parts[1], parts[2], typ, scope))
    return roots


def dep_xml(g, a, v, typ, scope, excl=False):
    x = f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{typ}</type>"
    if scope:
        x += f"<scope>{scope}</scope>"
    if excl:
        x += "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
    return x + "</dependency>"


def write_pom(roots, managed):
    os.makedirs(WORK, exist_ok=True)
    deps = "\n".join(dep_xml(g, a, v, t, s) for g, a, v, t, s in roots)
    mgmt = "\n".join(dep_xml(g, a, v, t, None) for (g, a), v in sorted(managed.items()) for t in ("jar", "aar"))
    open(os.path.join(WORK, "pom.xml"), "w").write(f"""<project xmlns="http://maven.apache.org/POM/4.0.0">
<modelVersion>4.0.0</modelVersion><groupId>gen</groupId><artifactId>android-deps</artifactId><version>1</version><packaging>pom</packaging>
<dependencyManagement><dependencies>
{mgmt}
</dependencies></dependencyManagement>
<dependencies>
{deps}
</dependencies></project>
""")


LINE = re.compile(r"([A-Za-z0-9_.\-]+):([A-Za-z0-9_.\-]+):([a-z\-]+):(?:([A-Za-z0-9_.\-]+):)?([^:\s()]+):(compile|runtime|test|provided|system)")


def run_tree():
    out = os.path.join(WORK, "tree.txt")
    cmd = ["mvn", "-q", "-B", "-f", os.path.join(WORK, "pom.xml"),
           "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree",
           "-Dverbose", "-DoutputFile=" + out]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        # The registry's maven-metadata.xml can lack a version (seen: foundation-layout
        # without 1.7.8), so exact ranges like [1.7.8] fail: pin them and retry.
        m = re.search(r"No versions available for ([^:\s]+):([^:\s]+):\w+:\[([^\],]+)\]", r.stdout)
        if m:
            return ("pin", m.group(1), m.group(2), m.group(3))
        # Exact ranges from Gradle constraints ([2.8.3,2.8.3] vs [2.8.7,2.8.7]) clash: pin the highest.
        m = re.search(r"Could not resolve version conflict among \[(.*?)\] -> \[Help", r.stdout)
        if m:
            ends = re.findall(r"([\w.\-]+):([\w.\-]+):\w+:(\[[^\]]*\]|[\w.\-]+)(?=, [\w.\-]+:|$)", m.group(1))
            vers = [v for g, a, spec in ends for v in spec.strip("[]()").split(",") if v]
            return ("pin", ends[0][0], ends[0][1], max(vers, key=vkey))
        sys.exit(r.stdout + r.stderr)
    nodes = []
    for line in open(out).read().splitlines()[1:]:
        omitted = "omitted for" in line
        m = LINE.search(line)
        if m:
            g, a, t, c, v, s = m.groups()
            nodes.append((g, a, t, c, v, s, omitted))
            # with pins in place the original wish shows as "version managed from X"
            for orig in re.findall(r"version managed from ([^;)\s]+)", line):
                for ov in orig.strip("[]()").split(","):
                    if ov:
                        nodes.append((g, a, t, c, ov, s, True))
    return nodes


def packaging(g, a, v):
    p = os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")
    try:
        return ET.parse(p).getroot().findtext("m:packaging", default="jar", namespaces=NS)
    except (OSError, ET.ParseError):
        return "jar"


def main():
    roots = read_roots()
    managed = {}
    for it in range(30):
        write_pom(roots, managed)
        nodes = run_tree()
        while nodes and nodes[0] == "pin":
            print("pinning range", nodes[1:], file=sys.stderr)
            managed[(nodes[1], nodes[2])] = nodes[3]
            write_pom(roots, managed)
            nodes = run_tree()
        best = dict(managed)
        for g, a, t, c, v, s, om in nodes:
            if (g, a) not in best or vkey(v) > vkey(best[(g, a)]):
                best[(g, a)] = v
        for grp in ALIGN_GROUPS:
            vs = [v for (g, a), v in best.items() if g == grp]
            if vs:
                top = max(vs, key=vkey)
                for (g, a) in list(best):
                    if g == grp:
                        best[(g, a)] = top
        if best == managed:
            break
        managed = best
        print(f"iteration {it + 1}: {len(managed)} modules", file=sys.stderr)
    # final selection: nodes actually in the tree (not omitted), scope as Maven computed it
    chosen = {}
    for g, a, t, c, v, s, om in nodes:
        if om or c:
            continue
        key = (g, a)
        sc = "test" if s == "test" else "compile"
        if key not in chosen or (chosen[key] == "test" and sc == "compile"):
            chosen[key] = sc
    missing = [f"{g}:{a}:{managed[(g, a)]}" for (g, a) in chosen
               if not os.path.exists(os.path.join(M2, *g.split("."), a, managed[(g, a)], f"{a}-{managed[(g, a)]}.pom"))]
    if missing:
        sys.exit("not served by the registry (pick other versions in tools/android-deps.txt): " + ", ".join(missing))
    pom_text = open(os.path.join(ROOT, "pom.xml")).read()
    outside = re.sub(r"<!-- BEGIN android-deps.*?<!-- END android-deps -->", "", pom_text, flags=re.S)
    declared = set(re.findall(r"<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>", outside))
    lines, kotlin = [], []
    for (g, a), sc in sorted(chosen.items(), key=lambda kv: (kv[1] != "compile", kv[0])):
        v = managed[(g, a)]
        if g.startswith(SKIP_GROUPS):
            kotlin.append(f"{g}:{a}:{v}")
            continue
        if (g, a) in declared:
            continue  # declared by hand in pom.xml
        if (g, a + "-android") in chosen:
            continue  # Kotlin-multiplatform root: its -android module carries the code
        pk = packaging(g, a, v)
        if pk == "pom":
            continue
        typ = "aar" if pk == "aar" else "jar"
        lines.append("    " + dep_xml(g, a, v, typ, sc, excl=True))
    block = "\n".join(lines)
    note = "    <!-- kotlin/kotlinx modules seen (declared by hand above): " + ", ".join(kotlin) + " -->"
    pom = os.path.join(ROOT, "pom.xml")
    text = open(pom).read()
    new = re.sub(r"(<!-- BEGIN android-deps[^>]*-->).*?(\n\s*<!-- END android-deps -->)",
                 lambda m: m.group(1) + "\n" + note + "\n" + block + m.group(2), text, flags=re.S)
    if new == text and "BEGIN android-deps" not in text:
        sys.exit("markers not found in pom.xml")
    open(pom, "w").write(new)
    print(f"wrote {len(lines)} android deps into pom.xml", file=sys.stderr)


if __name__ == "__main__":
    main()
