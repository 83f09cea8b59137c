"""Gradle-like dependency closure from POMs: highest version wins, POM <dependencyManagement>
entries act as constraints (AndroidX aligns lifecycle-*, room-*, ... that way), an untyped
dependency on an artifact whose POM says <packaging>aar</packaging> is an AAR.
Prints a flat Maven <dependencies> list, each entry excluding *:* so Maven adds nothing.
org.jetbrains.kotlin entries are left out: declare kotlin-stdlib at ${kotlin.version} yourself.
Give androidx.annotation:annotation:1.8.1 (or newer) as a root: 1.6/1.7 roots are empty KMP jars.
If `mvn dependency:resolve` then says an :aar (or :jar) is missing, flip that entry's type.
usage: python3 tools/closure.py g:a:v [g:a:v ...]   (env M2 = local repo, default ~/.m2/repository)"""
import os,re,sys,subprocess,tempfile
M2=os.environ.get('M2',os.path.expanduser('~/.m2/repository'))
def vkey(v):
    m=re.match(r'([0-9.]+)(.*)',v); nums=[int(x) for x in m[1].strip('.').split('.') if x] if m else []
    q=(m[2] if m else v).lstrip('-.')
    return (nums+[0]*(6-len(nums)), 1 if not q else 0, q)
def path(g,a,v): return f"{M2}/{g.replace('.','/')}/{a}/{v}/{a}-{v}.pom"
def fetch(coords):
    d=tempfile.mkdtemp()
    deps=''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>' for g,a,v in coords)
    open(d+'/pom.xml','w').write(f'<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>y</artifactId><version>1</version><dependencies>{deps}</dependencies></project>')
    subprocess.run(['mvn','-B','-q',f'-Dmaven.repo.local={M2}','dependency:resolve'],cwd=d,capture_output=True)
def constraints(g,a,v):
    t=open(path(g,a,v)).read()
    m=re.search(r'<dependencyManagement>(.*?)</dependencyManagement>',t,re.S)
    out=[]
    for d in re.findall(r'<dependency>(.*?)</dependency>',m[1] if m else '',re.S):
        f=lambda k:(re.search(f'<{k}>(.*?)</{k}>',d) or [None,None])[1]
        if f('version'): out.append((f('groupId'),f('artifactId'),f('version').strip('[]()').split(',')[0].replace('${project.version}',v)))
    return out
def parse(g,a,v):
    t=open(path(g,a,v)).read()
    t=re.sub(r'<dependencyManagement>.*?</dependencyManagement>','',t,flags=re.S)
    pk=re.search(r'<packaging>(\w+)</packaging>',t); pk=pk[1] if pk else 'jar'
    deps=[]
    m=re.search(r'<dependencies>(.*?)</dependencies>',t,re.S)
    for d in re.findall(r'<dependency>(.*?)</dependency>',m[1] if m else '',re.S):
        f=lambda k:(re.search(f'<{k}>(.*?)</{k}>',d) or [None,None])[1]
        sc=f('scope') or 'compile'
        if sc not in ('compile','runtime') or f('optional')=='true': continue
        dv=(f('version') or '').strip('[]()').split(',')[0].replace('${project.version}',v)
        deps.append((f('groupId'),f('artifactId'),dv,sc))
    return pk,deps
def closure(top):
    sel={}; cand={}
    for g,a,v in top: cand.setdefault((g,a),set()).add(v)
    while True:
        new={k:max(vs,key=vkey) for k,vs in cand.items()}
        missing=[(g,a,v) for (g,a),v in new.items() if not os.path.exists(path(g,a,v))]
        if missing:
            fetch(missing)
            # one unservable POM fails the whole batch: fetch the rest one by one
            from concurrent.futures import ThreadPoolExecutor
            with ThreadPoolExecutor(8) as ex: list(ex.map(lambda c: fetch([c]), [c for c in missing if not os.path.exists(path(*c))]))
        if new==sel: break
        sel=new
        for (g,a),v in list(sel.items()):
            if not os.path.exists(path(g,a,v)): print('no POM on Maven Central:',g,a,v,file=sys.stderr); continue
            for dg,da,dv,sc in parse(g,a,v)[1]:
                if dv: cand.setdefault((dg,da),set()).add(dv)
            for dg,da,dv in constraints(g,a,v):
                if (dg,da) in sel: cand[(dg,da)].add(dv)
    out=[]
    for (g,a),v in sorted(sel.items()):
        pk=parse(g,a,v)[0] if os.path.exists(path(g,a,v)) else 'jar'
        out.append((g,a,v,pk))
    return out
if __name__=='__main__':
    for g,a,v,pk in closure([tuple(x.split(':')) for x in sys.argv[1:]]):
        if g=='org.jetbrains.kotlin': continue
        t='<type>aar</type>' if pk=='aar' else ('<type>pom</type>' if pk=='pom' else '')
        print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
