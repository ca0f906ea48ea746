/** Stand-in for Fabric Loader: weaves the mixin configs of fabric.mod.json into classes as they load, then starts its main entrypoints. */
package net.fabricmc.loader

import com.google.gson.JsonParser
import java.lang.instrument.ClassFileTransformer
import java.security.ProtectionDomain
import net.bytebuddy.agent.ByteBuddyAgent
import net.fabricmc.api.ModInitializer
import org.objectweb.asm.ClassReader
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.launch.MixinBootstrap
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual
import org.spongepowered.asm.mixin.MixinEnvironment
import org.spongepowered.asm.mixin.Mixins
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory
import org.spongepowered.asm.service.*

/** Mixin's service, its class bytes and its global properties. */
class Loader : MixinServiceAbstract(), IClassBytecodeProvider, IGlobalPropertyService {
    override fun getName() = "Loader"
    override fun isValid() = true
    override fun getInitialPhase() = MixinEnvironment.Phase.DEFAULT
    override fun getClassProvider() = null
    override fun getBytecodeProvider() = this
    override fun getTransformerProvider() = null
    override fun getClassTracker() = null
    override fun getAuditTrail() = null
    override fun getPlatformAgents() = listOf<String>()
    override fun getPrimaryContainer() = ContainerHandleVirtual(name)
    override fun getResourceAsStream(name: String) = ClassLoader.getSystemResourceAsStream(name)
    override fun getClassNode(name: String) = getClassNode(name, true, 0)
    override fun getClassNode(name: String, runTransformers: Boolean) = getClassNode(name, runTransformers, 0)
    override fun getClassNode(name: String, runTransformers: Boolean, flags: Int) =
        ClassNode().also { ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(it, flags) }

    override fun resolveKey(name: String) = object : IPropertyKey {}
    override fun <T> getProperty(key: IPropertyKey) = properties[key] as T
    override fun setProperty(key: IPropertyKey, value: Any?) { properties[key] = value }
    override fun <T> getProperty(key: IPropertyKey, default: T) = properties.getOrDefault(key, default) as T
    override fun getPropertyString(key: IPropertyKey, default: String) = "${properties[key] ?: default}"

    companion object {
        private val properties = HashMap<IPropertyKey, Any?>()

        /** Starts the mod on the class path, as Fabric does before the game starts. */
        fun start() {
            // This reads only the first fabric.mod.json on the class path, whereas Fabric Loader
            // loads every mod it finds.
            val mod = JsonParser().parse(ClassLoader.getSystemResourceAsStream("fabric.mod.json")!!.reader()).asJsonObject
            System.setProperty("mixin.service", Loader::class.java.name)
            MixinBootstrap.init()
            // Each entry must be a string here, whereas Fabric also accepts objects that name a
            // config and an environment.
            mod["mixins"].asJsonArray.forEach { Mixins.addConfiguration(it.asString) }
            val transformer = (MixinService.getService() as Loader).getInternal(IMixinTransformerFactory::class.java).createTransformer()
            ByteBuddyAgent.install().addTransformer(object : ClassFileTransformer {
                override fun transform(l: ClassLoader?, n: String, c: Class<*>?, d: ProtectionDomain?, b: ByteArray) =
                    n.replace('/', '.').let { transformer.transformClassBytes(it, it, b) }
            })
            // Only main entrypoints run here, while Fabric Loader also runs the client or server
            // ones for the side it runs on.
            mod["entrypoints"].asJsonObject["main"].asJsonArray.forEach {
                (Class.forName(it.asString).getConstructor().newInstance() as ModInitializer).onInitialize()
            }
        }
    }
}
