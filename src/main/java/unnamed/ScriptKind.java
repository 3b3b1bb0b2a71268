/*
 * Shared kinds that each carry a label, each created once when the interface is initialised.
 * Implementers only supply label(), and the constants are implicitly public, static and final.
 */
package unnamed;

public interface ScriptKind {
	static ScriptKind defaultKind = new ShoutItem();
	
	static ScriptKind altKind = new WorldBroadcastItem();
	
	static ScriptKind guildKind = new GuildChannelType();
	
	static ScriptKind channel63Kind = new ChannelEntry63();
	
	static ScriptKind channel64Kind = new ChannelEntry64();
	
	static ScriptKind channel62Kind = new ChannelEntry62();
	
	String label();
}
