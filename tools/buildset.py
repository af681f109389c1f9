#!/usr/bin/env python3
"""Finds the largest set of src/main/java files that compiles, and writes the rest to build/left-out.txt.

Usage (from the project's root): python3 tools/buildset.py [--once [LOG]]
  1. mvn initialize (AARs unpacked, aapt -> R.java) and the compile class path;
  2. kotlinc (with the Compose, kotlinx-serialization and parcelize plugins, as the pom has them) over every
     source file but the fixed entries of the list (a reason other than the build's own words); the files
     with errors go out, and kotlinc runs again until no error is left;
  3. javac over the remaining .java files against kotlinc's output; files with errors go out, back to 2;
  4. build/left-out.txt: the fixed entries, then "path<TAB>word<TAB>first error" for each file taken out.
--once runs step 2 a single time over every file and stops: its log (target/bs/kotlinc-1.log unless LOG is
given) then holds every error of the whole tree (split it by part with python3 ../shared/errors-by-part.py LOG).
"""
import glob, os, re, subprocess, sys, time

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
BS = 'target/bs'
LIST = 'build/left-out.txt'
WORDS = ('unresolved', 'mismatch', 'redeclared', 'override', 'access', 'syntax', 'abstract', 'ambiguous', 'error')
KV = '2.2.21'
M2 = os.path.expanduser('~/.m2/repository')


def sh(cmd, log=None):
    with open(log, 'w') if log else open(os.devnull, 'w') as out:
        return subprocess.run(cmd, stdout=out, stderr=subprocess.STDOUT).returncode


def newest(paths):
    m = 0
    for p in paths:
        for d, _, fs in os.walk(p) if os.path.isdir(p) else [(os.path.dirname(p), [], [os.path.basename(p)])]:
            for f in fs:
                m = max(m, os.path.getmtime(os.path.join(d, f)))
    return m


def classpath():
    cache = BS + '/classpath.txt'
    if os.path.exists(cache) and os.path.getmtime(cache) > newest(['pom.xml', 'src/main/res', 'src/main/AndroidManifest.xml']):
        cp, kc, plug = open(cache).read().split('\n')[:3]
        return cp.split(os.pathsep), kc, plug.split(' ')
    if sh(['mvn', '-q', '-B', 'initialize', 'dependency:build-classpath', '-Dmdep.includeScope=compile',
           '-Dmdep.outputFile=' + BS + '/cp.txt'], BS + '/mvn.log'):
        sys.exit('mvn initialize failed: see ' + BS + '/mvn.log')
    cp = []
    for e in open(BS + '/cp.txt').read().strip().split(os.pathsep):
        if e.endswith('.aar'):
            d = 'target/aar/main/' + os.path.basename(e)[:-4]
            cp += [d + '/classes.jar'] if os.path.exists(d + '/classes.jar') else []
            cp += sorted(glob.glob(d + '/libs/*.jar'))
        elif e:
            cp.append(e)
    open(BS + '/tools-pom.xml', 'w').write(
        '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>t</groupId>'
        '<artifactId>kc</artifactId><version>1</version><dependencies><dependency><groupId>org.jetbrains.kotlin</groupId>'
        '<artifactId>kotlin-compiler-embeddable</artifactId><version>' + KV + '</version></dependency></dependencies></project>')
    plugins = [('kotlin-compose-compiler-plugin-embeddable', KV), ('kotlin-serialization-compiler-plugin-embeddable', KV),
               ('kotlin-parcelize-compiler', KV)]
    for a, v in plugins:
        sh(['mvn', '-q', '-B', 'dependency:get', '-Dartifact=org.jetbrains.kotlin:%s:%s' % (a, v), '-Dtransitive=false'])
    sh(['mvn', '-q', '-B', '-f', BS + '/tools-pom.xml', 'dependency:build-classpath', '-Dmdep.outputFile=' + ROOT + '/' + BS + '/kc.txt'])
    plug = ['-Xplugin=%s/org/jetbrains/kotlin/%s/%s/%s-%s.jar' % (M2, a, v, a, v) for a, v in plugins]
    open(cache, 'w').write('\n'.join([os.pathsep.join(cp), open(BS + '/kc.txt').read().strip(), ' '.join(plug)]))
    return cp, open(BS + '/kc.txt').read().strip(), plug


def read_list():
    fixed, lines = set(), []
    if os.path.exists(LIST):
        for l in open(LIST):
            if not l.strip() or l.startswith('#'):
                continue
            f = l.rstrip('\n').split('\t')
            if len(f) < 2 or f[1].split(' ')[0] not in WORDS:
                fixed.add(f[0]); lines.append(l.rstrip('\n'))
    return fixed, lines


def word(msg):
    m = msg.lower()
    for k, w in (('unresolved', 'unresolved'), ('cannot find symbol', 'unresolved'), ('does not exist', 'unresolved'),
                 ('mismatch', 'mismatch'), ('incompatible types', 'mismatch'), ('redeclaration', 'redeclared'),
                 ('conflicting', 'redeclared'), ('already defined', 'redeclared'), ('overrides nothing', 'override'),
                 ('override', 'override'), ('not abstract', 'abstract'), ('abstract', 'abstract'), ('private', 'access'),
                 ('internal', 'access'), ('cannot access', 'access'), ('syntax', 'syntax'), ('expecting', 'syntax'),
                 ('expected', 'syntax'), ('ambiguity', 'ambiguous'), ('ambiguous', 'ambiguous')):
        if k in m:
            return w
    return 'error'


# the pom's -opt-in arguments, so that both compile alike
OPT_IN = re.findall(r'<arg>(-opt-in=[^<]+)</arg>', open('pom.xml').read())
KT_ERR = re.compile(r'^(src/main/java/[^:]+\.(?:kt|java)):\d+:\d+: error: (.*)$')
JV_ERR = re.compile(r'^(src/main/java/[^:]+\.java):\d+: error: (.*)$')


def errors(log, rx):
    out = {}
    for l in open(log, encoding='utf-8', errors='replace'):
        m = rx.match(l.rstrip('\n'))
        if m and m.group(1) not in out:
            out[m.group(1)] = m.group(2)
    return out


def main():
    once = '--once' in sys.argv
    os.makedirs(BS, exist_ok=True)
    cp, kc, plug = classpath()
    fixed, fixed_lines = read_list()
    allsrc = sorted(os.path.join(d, f) for d, _, fs in os.walk('src/main/java') for f in fs if f.endswith(('.kt', '.java')))
    stubs = sorted(os.path.join(d, f) for d, _, fs in os.walk('stubs/sdk') for f in fs if f.endswith(('.kt', '.java')))
    out = {}
    # a seed (target/bs/seed.txt, "path<TAB>first error" lines of an earlier run) starts with those files out
    if not once and os.path.exists(BS + '/seed.txt'):
        out = dict(l.rstrip('\n').split('\t', 1) for l in open(BS + '/seed.txt') if '\t' in l)
        out = {p: e for p, e in out.items() if p in allsrc and p not in fixed}
    n = 0
    while True:
        n += 1
        sel = [s for s in allsrc if s not in fixed and s not in out]
        kout = BS + ('/kout-once' if once else '/kout')
        sh(['rm', '-rf', kout])
        args = ['-d', kout, '-jvm-target', '17', '-no-stdlib', '-no-reflect', '-cp', os.pathsep.join(cp)] + plug + OPT_IN + \
            sel + stubs + ['target/generated-sources/r']
        open(BS + '/kargs.txt', 'w').write('\n'.join('"%s"' % a if ' ' in a or '$' in a else a for a in args))
        t = time.time()
        log = '%s/kotlinc-%d.log' % (BS, n)
        if once and sys.argv.index('--once') + 1 < len(sys.argv):
            log = sys.argv[sys.argv.index('--once') + 1]
        rc = sh(['java', '-Xmx10g', '-Xss8m', '-cp', kc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + BS + '/kargs.txt'], log)
        errs = errors(log, KT_ERR)
        print('kotlinc %d: %d files, %d with errors (%.0fs)' % (n, len(sel), len(errs), time.time() - t), flush=True)
        if once:
            return
        if errs:
            out.update(errs)
            continue
        if rc:
            # a compiler crash in code generation names its function's file only by its base name
            crash = re.findall(r'value="[\w.$<>]+ \((\w+\.kt):\d+\)"', open(log, errors='replace').read())
            hit = [s for s in sel if crash and os.path.basename(s) == crash[0]]
            if len(hit) == 1:
                out[hit[0]] = 'compiler crash in code generation: ' + crash[0]
                continue
            sys.exit('kotlinc failed without a file error: see ' + log)
        java = [s for s in sel if s.endswith('.java')]
        jout = BS + '/jout'
        sh(['rm', '-rf', jout])
        jlog = '%s/javac-%d.log' % (BS, n)
        open(BS + '/jargs.txt', 'w').write('\n'.join(['-d', jout, '-proc:none', '-nowarn', '-encoding', 'UTF-8', '--release', '17',
                                                      '-Xmaxerrs', '1000000', '-cp', os.pathsep.join([kout] + cp)] +
                                                     ['"%s"' % a for a in java + stubs if a.endswith('.java')] +
                                                     glob.glob('target/generated-sources/r/**/*.java', recursive=True)))
        rc = sh(['javac', '@' + BS + '/jargs.txt'], jlog)
        jerrs = errors(jlog, JV_ERR)
        print('javac %d: %d files, %d with errors' % (n, len(java), len(jerrs)), flush=True)
        if not jerrs:
            if rc:
                sys.exit('javac failed without a file error: see ' + jlog)
            break
        out.update(jerrs)
    with open(LIST, 'w') as f:
        f.write('# First-commit sources left out of the build: path, a word for the reason, the first error.\n'
                '# Written by tools/buildset.py; lines whose word is not one of its own are kept as they stand.\n')
        for l in fixed_lines:
            f.write(l + '\n')
        for p in sorted(out):
            f.write('%s\t%s\t%s\n' % (p, word(out[p]), out[p][:100].replace('\t', ' ')))
    print('left out: %d fixed, %d with errors; compiled: %d' % (len(fixed), len(out), len(allsrc) - len(fixed) - len(out)))


if __name__ == '__main__':
    main()
