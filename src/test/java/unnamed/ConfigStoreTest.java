/*
 * Runs ConfigStore against record stores held in memory, with no device. A Proxy MicroEmulator
 * hands MIDletBridge a MemoryRecordStoreManager, and the listeners under test take a null owner
 * and act only on the chosen index. The assertions read the stored values back into newly created
 * BotConfig and AutoUseManager objects.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.util.MemoryRecordStoreManager;

import cn.mitabex.chatbot.BotConfig;

/**
 * The config form's rows edit BotConfig/AutoUseManager, 确定 stores both records, and a restart
 * (fresh objects) reads them back.
 */
public class ConfigStoreTest {

    @BeforeClass
    public static void memoryRecordStores() {
        final MemoryRecordStoreManager rms = new MemoryRecordStoreManager();
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(MicroEmulator.class.getClassLoader(),
                new Class[] { MicroEmulator.class }, new InvocationHandler() {
                    public Object invoke(Object p, Method m, Object[] a) {
                        if ("getRecordStoreManager".equals(m.getName())) {
                            return rms;
                        }
                        // Other emulator methods return false, zero or null according to their
                        // return type, because a proxy that returns null for a primitive type
                        // would throw.
                        return m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? (Object) new Integer(0) : null;
                    }
                }));
    }

    @Test
    public void editedSettingsSurviveARestart() throws Exception {
        BotConfig config = new BotConfig();
        config.setAccountName("hero");
        config.setPassword("secret");
        // The assertions below pin each mapping: role choice 2 gives chapter 3, reconnect choice 0
        // turns reconnect off, door data choice 1 turns maps off and mode choice 1 gives mode 2.
        new RoleSelectListener(null).onSelect(2);
        new ReconnectListener(null).onSelect(0);
        new DoorDataListener(null).onSelect(1);
        new ModeSelector(null).onSelect(1);
        AutoUseManager fight = new AutoUseManager();
        // HP choice 2 gives item threshold 80, MP choice 4 gives revive threshold 50, heal count
        // choice 3 gives food count 3, and summon choice 1 turns the summon on.
        new HpThresholdListener(null).onSelect(2);
        new MpThresholdListener(null).onSelect(4);
        new HealCountListener(null).onSelect(3);
        new UseSummonListener(null).onSelect(1);

        ConfigStore store = ConfigStore.getInstance();
        store.save(config, "config");
        store.save(fight, "fight");
        config.setComment("idle");
        store.save(config, "config", "config"); // 确定 again overwrites the record
        // Saving under the same name replaces the record, so the index found here must still hold
        // after loading.
        int id = store.indexOf("config");

        BotConfig loaded = new BotConfig();
        AutoUseManager loadedFight = new AutoUseManager();
        // Fresh objects must pick up the stored values rather than keep their defaults.
        assertTrue(store.load(loaded, "config"));
        assertTrue(store.load(loadedFight, "fight"));
        assertEquals(id, store.indexOf("config"));
        assertEquals("hero", loaded.getAccountName());
        assertEquals("secret", loaded.getPassword());
        assertEquals("idle", loaded.getComment());
        assertEquals(3, loaded.getChapter());
        assertFalse(loaded.isAutoReconnect());
        assertFalse(loaded.isMapsEnabled());
        assertEquals(2, loaded.getMode());
        assertEquals(80, loadedFight.getItemThreshold());
        assertEquals(50, loadedFight.getReviveThreshold());
        assertEquals(3, loadedFight.getFoodCount());
        assertTrue(loadedFight.isUseSummon());
    }

    @Test
    public void aMissingRecordLeavesTheDefaults() throws Exception {
        BotConfig fresh = new BotConfig();
        // An unknown name gives index -1 and load returns false, so the object keeps its defaults.
        assertEquals(-1, ConfigStore.getInstance().indexOf("nothing"));
        assertFalse(ConfigStore.getInstance().load(fresh, "nothing"));
        assertTrue(fresh.isAutoReconnect());
        assertFalse(fresh.isValid());
    }
}
