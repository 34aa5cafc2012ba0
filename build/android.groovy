// Runs inside Maven (gmavenplus execute, phase initialize) before any compiler:
// 1. re-resolves the dependency graph Gradle-style with the Maven resolver (see below), explodes
//    every AAR (direct or transitive) to target/aar/<g>__<a>/ and hands Maven the classes.jar
//    (plus libs/*.jar) as the project's resolved artifacts, so kotlinc, kapt, javac and
//    surefire all see them; the graph is written to target/android/dependencies.txt;
// 2. copies the AARs' res/ dirs, dropping android:* attributes that Debian's API-29
//    framework-res.apk does not know (android:lStar ...) and rewriting aapt2-only <id name=../>;
// 3. runs Debian aapt 1 over app res + all AAR res -> target/generated-sources/r (R.java for the
//    app and every library package that has resources) + target/android/resources.ap_;
//    R.java files committed under src/main/java win: their ids are checked against the table
//    (app package: build fails on drift) and the generated copy is deleted;
// 4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile
import org.eclipse.aether.util.graph.transformer.ConflictResolver

def log = { String m -> println "[android] $m" }
File base = project.basedir
File target = new File(project.build.directory)
def props = project.properties
String namespace = props['android.namespace']
String aapt = props['android.aapt'] ?: 'aapt'
File frameworkRes = new File(props['android.frameworkRes'] ?: '/usr/share/android-framework-res/framework-res.apk')

// ---------- 1. resolve the dependency graph Gradle-style, explode AARs ----------
// Maven alone cannot do it: AAR poms refer to other AARs without <type>aar</type> (Maven then
// looks for a .jar that does not exist) and use exact ranges like [1.3.0] that conflict with
// each other (or are absent from the repository metadata). So every AAR dependency in the pom
// carries a *:* exclusion, and here we re-collect the whole graph with the Maven resolver using
// (a) exact ranges read as plain versions, (b) highest-version-wins, (c) .jar -> .aar fallback.
def system = session.container.lookup(org.eclipse.aether.RepositorySystem)
def rs = new org.eclipse.aether.DefaultRepositorySystemSession(session.repositorySession)
// <dependencyManagement> (incl. imported BOMs) is applied by groupId:artifactId at every depth,
// whatever <type> the referring pom used (Maven would key it on the type too and miss aar refs)
def forced = [:]
(project.dependencyManagement?.dependencies ?: []).each { if (it.type != 'pom' || it.scope != 'import') forced[it.groupId + ':' + it.artifactId] = it.version }
rs.setDependencyManager(new ExactRangeManager(delegate: rs.dependencyManager, forced: forced))
rs.setDependencyGraphTransformer(new org.eclipse.aether.util.graph.transformer.ChainedDependencyGraphTransformer(
  new UnifyAarExtension(),
  new ConflictResolver(new HighestVersionSelector(),
    new org.eclipse.aether.util.graph.transformer.JavaScopeSelector(),
    new org.eclipse.aether.util.graph.transformer.SimpleOptionalitySelector(),
    new org.eclipse.aether.util.graph.transformer.JavaScopeDeriver()),
  new org.eclipse.aether.util.graph.transformer.JavaDependencyContextRefiner()))

def toAether = { d, boolean dropWildcard, String defaultScope = 'compile' ->
  def art = new org.eclipse.aether.artifact.DefaultArtifact(d.groupId, d.artifactId, d.classifier ?: '', d.type == 'aar' ? 'aar' : (d.type == 'pom' ? 'pom' : 'jar'), d.version)
  def ex = (d.exclusions ?: []).findAll { !(dropWildcard && it.groupId == '*' && it.artifactId == '*') }
    .collect { new org.eclipse.aether.graph.Exclusion(it.groupId, it.artifactId, '*', '*') }
  new org.eclipse.aether.graph.Dependency(art, d.scope ?: defaultScope, d.optional as boolean, ex)
}
def collect = new org.eclipse.aether.collection.CollectRequest()
collect.setRootArtifact(new org.eclipse.aether.artifact.DefaultArtifact(project.groupId, project.artifactId, 'pom', project.version))
project.dependencies.each { collect.addDependency(toAether(it, true)) }
// managed entries without a scope must not manage the scope (as in Maven itself): otherwise a BOM's
// kotlinx-coroutines-test or Robolectric's nativeruntime-dist-compat would turn test deps into compile
(project.dependencyManagement?.dependencies ?: []).each { collect.addManagedDependency(toAether(it, false, '')) }
collect.setRepositories(project.remoteProjectRepositories)
def root = system.collectDependencies(rs, collect).root
def localRepo = rs.localRepository.basedir
def resolved = []   // aether artifacts with files, plus scope
def seen = new HashSet()
def missing = []
def report = new StringBuilder()
def visitedNodes = Collections.newSetFromMap(new IdentityHashMap())
def visit
visit = { node, int depth ->
  node.children.each { child ->
    def dep = child.dependency
    if (dep == null) return
    def a = dep.artifact
    String key = a.groupId + ':' + a.artifactId + ':' + a.classifier
    report << ('  ' * depth) << "${a.groupId}:${a.artifactId}:${a.extension}:${a.version} ${dep.scope}\n"
    if (!visitedNodes.add(child)) return
    if (!seen.add(key)) { visit(child, depth + 1); return }
    if (a.extension != 'pom') {
      def r = null
      def asAar = new org.eclipse.aether.artifact.DefaultArtifact(a.groupId, a.artifactId, a.classifier, 'aar', a.version)
      def aarFirst = a.extension == 'jar' && new File(localRepo, rs.localRepositoryManager.getPathForLocalArtifact(asAar)).exists()
      def tries = aarFirst ? [asAar, a] : (a.extension == 'jar' ? [a, asAar] : [a])
      for (t in tries) {
        try { r = system.resolveArtifact(rs, new org.eclipse.aether.resolution.ArtifactRequest(t, project.remoteProjectRepositories, null)).artifact; break }
        catch (org.eclipse.aether.resolution.ArtifactResolutionException e) { if (t.is(tries[-1])) missing << "${a} (wanted by ${node.artifact})" }
      }
      if (r != null) resolved << [artifact: r, scope: dep.scope]
    }
    visit(child, depth + 1)
  }
}
visit(root, 0)
if (missing) throw new RuntimeException('cannot resolve:\n  ' + missing.join('\n  '))
new File(target, 'android').mkdirs()
new File(target, 'android/dependencies.txt').text = report.toString()

def jarHandler = new DefaultArtifactHandler('jar'); jarHandler.extension = 'jar'; jarHandler.language = 'java'; jarHandler.addedToClasspath = true
def aarHandler = new DefaultArtifactHandler('aar'); aarHandler.extension = 'aar'; aarHandler.language = 'java'; aarHandler.addedToClasspath = true

def unzip = { File zip, File dest ->
  dest.deleteDir(); dest.mkdirs()
  new ZipFile(zip).withCloseable { z ->
    z.entries().each { e ->
      File out = new File(dest, e.name)
      if (!out.canonicalPath.startsWith(dest.canonicalPath)) return
      if (e.directory) { out.mkdirs() } else {
        out.parentFile.mkdirs(); out.withOutputStream { os -> os << z.getInputStream(e) }
      }
    }
  }
}

def libs = []            // [name, dir, pkg]
def mavenArtifacts = new LinkedHashSet()
File aarRoot = new File(target, 'aar')
resolved.each { rr ->
  def a = rr.artifact
  // everything Gradle would put on an Android compile classpath: runtime-scoped pom deps too
  String scope = rr.scope == 'runtime' ? 'compile' : rr.scope
  def mk = { String type, File file, String suffix ->
    def x = new DefaultArtifact(a.groupId, a.artifactId + suffix, org.apache.maven.artifact.versioning.VersionRange.createFromVersion(a.version),
                                scope, type, a.classifier ?: null, type == 'aar' ? aarHandler : jarHandler)
    x.file = file; x.resolved = true; mavenArtifacts << x
  }
  File f = a.file
  if (a.extension != 'aar') { mk('jar', f, ''); return }
  String name = "${a.groupId}__${a.artifactId}"
  File dir = new File(aarRoot, name)
  File stamp = new File(dir, '.stamp')
  if (!(stamp.exists() && stamp.text == f.absolutePath + f.lastModified())) {
    unzip(f, dir); stamp.text = f.absolutePath + f.lastModified()
  }
  File classes = new File(dir, 'classes.jar')
  if (!classes.exists()) new java.util.jar.JarOutputStream(new FileOutputStream(classes)).close()
  mk('aar', classes, '')
  File libDir = new File(dir, 'libs')
  if (libDir.isDirectory()) libDir.eachFileMatch(~/.*\.jar/) { j -> mk('jar', j, '__' + (j.name - '.jar')) }
  def m = new File(dir, 'AndroidManifest.xml')
  String pkg = m.exists() ? (m.text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null } : null
  libs << [name: name, dir: dir, pkg: pkg]
}
project.setResolvedArtifacts(mavenArtifacts)
log "resolved ${mavenArtifacts.size()} artifacts (${libs.size()} AARs), graph in target/android/dependencies.txt"

// ---------- 2. filter resources against what framework-res.apk (API 29) knows ----------
File fwAttrsFile = new File(target, 'android/framework-attrs.txt')
if (!fwAttrsFile.exists()) {
  fwAttrsFile.parentFile.mkdirs()
  def p = [aapt, 'dump', 'resources', frameworkRes.path].execute()
  def names = new TreeSet()
  p.inputStream.eachLine { l ->
    def mm = l =~ /spec resource 0x[0-9a-f]+ android:attr\/(\S+): flags=0x40000000/
    if (mm.find()) names << mm.group(1)
  }
  p.waitFor()
  fwAttrsFile.text = names.join('\n')
}
Set<String> known = fwAttrsFile.readLines() as Set
def dropped = new TreeSet()
def filterXml = { String text ->
  // <attr name="android:X"/> or <attr name="android:X" .../> inside declare-styleable
  text = text.replaceAll(/<attr\s+name="android:(\w+)"\s*\/>/) { all, n -> known.contains(n) ? all : { dropped << n; '' }() }
  // <item name="android:X">...</item> in styles
  text = text.replaceAll(/(?s)<item\s+name="android:(\w+)"[^>]*>.*?<\/item>/) { all, n -> known.contains(n) ? all : { dropped << n; '' }() }
  // android:X="..." attributes in layouts/drawables/colors
  text = text.replaceAll(/\sandroid:(\w+)\s*=\s*"[^"]*"/) { all, n -> known.contains(n) ? all : { dropped << n; '' }() }
  // aapt2-only shorthand <id name="x"/> -> aapt1 form
  text = text.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
  text
}
File resRoot = new File(target, 'android/aar-res')
def resDirs = [new File(base, 'src/main/res')]
libs.each { l ->
  File src = new File(l.dir, 'res')
  if (!src.isDirectory() || !src.list()) return
  File dst = new File(resRoot, l.name)
  dst.deleteDir()
  src.eachFileRecurse { File f ->
    if (f.directory) return
    File out = new File(dst, src.toPath().relativize(f.toPath()).toString())
    out.parentFile.mkdirs()
    if (f.name.endsWith('.xml')) out.text = filterXml(f.getText('UTF-8')) else out.bytes = f.bytes
  }
  resDirs << dst
}
if (dropped) log "dropped android attrs unknown to framework-res.apk: ${dropped.join(', ')}"

// ---------- 3. aapt ----------
File manifestIn = new File(base, 'src/main/AndroidManifest.xml')
File manifest = new File(target, 'android/AndroidManifest.xml')
String mtext = manifestIn.text.replace('${applicationId}', namespace)
if (!(mtext =~ /<manifest[^>]*\spackage=/)) mtext = mtext.replaceFirst(/<manifest\b/, "<manifest package=\"${namespace}\"")
manifest.text = mtext

File gen = new File(target, 'generated-sources/r')
gen.deleteDir(); gen.mkdirs()
File apk = new File(target, 'android/resources.ap_')
// R.java only for libraries that have resources (non-empty R.txt): the others never reference
// their R class, and every generated R holds the whole table (24 MB of Java for 133 packages here)
def extra = libs.findAll { new File(it.dir, 'R.txt').with { f -> f.exists() && f.length() > 0 } }
                .collect { it.pkg }.findAll { it && it != namespace }.unique()
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '--min-sdk-version', props['android.minSdk'], '--target-sdk-version', props['android.targetSdk'],
           '-M', manifest.path, '-I', frameworkRes.path, '-J', gen.path, '-F', apk.path]
if (extra) cmd += ['--extra-packages', extra.join(':')]
resDirs.each { cmd += ['-S', it.path] }
new File(target, 'android/aapt-command.txt').text = cmd.join(' \\\n  ')
def proc = cmd.execute()
def out = new StringBuffer()
proc.consumeProcessOutput(out, out)
int rc = proc.waitFor()
if (rc != 0) { println out; throw new RuntimeException("aapt failed with exit code $rc (command in target/android/aapt-command.txt)") }
// committed R.java files win: check that every id they hold names the same resource in the
// table aapt just built (i.e. that res/values/public.xml pins them), then drop the generated copy
def intFields = { File f ->
  def m = [:]; String type = null
  f.eachLine { l ->
    def c = l =~ /class\s+(\w+)\s*\{/
    if (c.find()) type = c.group(1)
    def v = l =~ /static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/
    if (v.find() && type != 'styleable') m[type + '.' + v.group(1)] = Long.decode(v.group(2)).intValue()
  }
  m
}
int removed = 0
def drift = []
gen.eachFileRecurse { File f ->
  if (f.name == 'R.java') {
    File committed = new File(base, 'src/main/java/' + gen.toPath().relativize(f.toPath()))
    if (committed.exists()) {
      def want = intFields(committed), have = intFields(f)
      boolean app = committed.path.endsWith('/' + namespace.replace('.', '/') + '/R.java')
      def bad = want.findAll { k, v -> have[k] != v }
      if (app) bad.each { k, v -> drift << [key: k, want: v, have: have[k]] }
      else if (bad) log "WARNING: ${bad.size()} id(s) in committed ${base.toPath().relativize(committed.toPath())} are not in/equal to the resource table (library R, not enforced): ${bad.keySet().take(5)}"
      f.delete(); removed++
    }
  }
}
if (drift) {
  // suggest a public.xml: real resource names (with dots) come from the table itself
  def names = [:]
  [aapt, 'dump', 'resources', apk.path].execute().inputStream.eachLine { l ->
    def mm = l =~ /spec resource 0x[0-9a-f]+ [^:]+:(\w+)\/(\S+):/
    if (mm.find()) names[mm.group(1) + '.' + mm.group(2).replace('.', '_')] = [mm.group(1), mm.group(2)]
  }
  def sug = new StringBuilder('<resources>\n')
  drift.each { d -> def n = names[d.key]; if (n) sug << String.format('    <public type="%s" name="%s" id="0x%08x" />%n', n[0], n[1], d.want) }
  sug << '</resources>\n'
  new File(target, 'android/public.xml.suggested').text = sug
  throw new RuntimeException('resource ids drifted from the committed R.java (pin them in src/main/res/values/public.xml; see target/android/public.xml.suggested):\n  ' +
    drift.collect { "${it.key}: committed ${it.want} (0x${Integer.toHexString(it.want)}), table ${it.have == null ? 'missing' : '0x' + Integer.toHexString(it.have)}" }.join('\n  '))
}
log "aapt ok: ${apk.name}, R.java for ${extra.size() + 1} packages (${removed} replaced by committed R.java)"
project.addCompileSourceRoot(gen.path)

// ---------- 4. Robolectric build-system API ----------
File cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def p = new Properties()
p['android_merged_manifest'] = manifest.path
p['android_resource_apk'] = apk.path
p['android_custom_package'] = namespace
cfg.withWriter { p.store(it, 'generated by build/android.groovy') }


// exact ranges "[1.2.3]" / "[1.2.3,1.2.3]" in AndroidX poms -> plain "1.2.3" (a soft requirement)
class ExactRangeManager implements org.eclipse.aether.collection.DependencyManager {
  org.eclipse.aether.collection.DependencyManager delegate
  Map<String, String> forced = [:]
  org.eclipse.aether.collection.DependencyManagement manageDependency(org.eclipse.aether.graph.Dependency d) {
    def m = delegate.manageDependency(d)
    String f = forced[d.artifact.groupId + ':' + d.artifact.artifactId]
    if (f != null && f != d.artifact.version) {
      if (m == null) m = new org.eclipse.aether.collection.DependencyManagement()
      m.setVersion(f)
    }
    if (m?.version == null) {
      def mm = d.artifact.version =~ /^\[([^,\]\[]+)(?:,\s*([^,\]\[]+))?\]$/
      if (mm.matches() && (mm.group(2) == null || mm.group(2) == mm.group(1))) {
        if (m == null) m = new org.eclipse.aether.collection.DependencyManagement()
        m.setVersion(mm.group(1))
      }
    }
    return m
  }
  org.eclipse.aether.collection.DependencyManager deriveChildManager(org.eclipse.aether.collection.DependencyCollectionContext c) {
    def child = delegate.deriveChildManager(c)
    child.is(delegate) ? this : new ExactRangeManager(delegate: child, forced: forced)
  }
  boolean equals(Object o) { o instanceof ExactRangeManager && o.delegate == delegate && o.forced == forced }
  int hashCode() { delegate.hashCode() * 31 + 7 }
}

// Gradle semantics: the highest requested version wins
class HighestVersionSelector extends ConflictResolver.VersionSelector {
  void selectVersion(ConflictResolver.ConflictContext ctx) {
    def best = null
    for (item in ctx.items) {
      if (best == null || better(item, best)) best = item
    }
    ctx.winner = best
  }
  // guava's "listenablefuture:9999.0-empty-to-avoid-conflict-with-guava" only makes sense when
  // guava itself is on the same classpath; here test-scoped guava would leave main code without
  // ListenableFuture, so that placeholder never wins
  private static boolean better(a, b) {
    boolean ea = a.node.version.toString().contains('empty-to-avoid-conflict')
    boolean eb = b.node.version.toString().contains('empty-to-avoid-conflict')
    if (ea != eb) return eb
    int c = a.node.version.compareTo(b.node.version)
    return c > 0 || (c == 0 && a.depth < b.depth)
  }
}

// a library referenced as jar by one pom and as aar by another is one library: make it one
// conflict group (the resolver keys conflicts on the extension too)
class UnifyAarExtension implements org.eclipse.aether.collection.DependencyGraphTransformer {
  org.eclipse.aether.graph.DependencyNode transformGraph(org.eclipse.aether.graph.DependencyNode root,
      org.eclipse.aether.collection.DependencyGraphTransformationContext ctx) {
    def all = Collections.newSetFromMap(new IdentityHashMap())
    def stack = [root]
    while (stack) { def n = stack.pop(); if (all.add(n)) stack.addAll(n.children) }
    def aars = all.findAll { it.artifact?.extension == 'aar' }.collect { it.artifact.groupId + ':' + it.artifact.artifactId } as Set
    all.each { n ->
      def a = n.artifact
      if (a != null && a.extension == 'jar' && aars.contains(a.groupId + ':' + a.artifactId))
        n.setArtifact(new org.eclipse.aether.artifact.DefaultArtifact(a.groupId, a.artifactId, a.classifier, 'aar', a.version, a.properties, (File) null))
    }
    root
  }
}
