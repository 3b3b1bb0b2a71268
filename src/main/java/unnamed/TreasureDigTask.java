package unnamed;

import cn.mitabex.chatbot.Mitabex;
import cn.mitabex.chatbot.Utils;

public final class TreasureDigTask extends TaskBase {

	/**
	 * Sends the dig command "1 22" over client2's connection. start(), resume() and onText call
	 * it. The move sequence that onChatLine builds ends with the same command, so both paths issue
	 * an identical dig request.
	 */
	protected final void digTreasure() {
		// Returns without sending whenever isRunning() is false, so a call here does nothing in
		// that state no matter which caller made it.
		if (!isRunning()) {return;}
		client2.getConnection().send("1 22");
	}

	public final void onPromptDetail(String session, String title, String[] detail) {
		// The TaskBase handler runs before the running check, so it sees every prompt even while
		// this task is idle. Only the replies below depend on isRunning().
		super.onPromptDetail(session, title, detail);
		// Once the task is not running, no reply is sent, even for a prompt that would otherwise
		// match.
		if (!isRunning()) {return;}
		if(session.indexOf("\u94f6\u5e01")!=-1){
		for (int i=0; i<detail.length; i++) {
			if (detail[i].indexOf("\u85cf\u5b9d\u56fe")!=-1) {
				// Options are numbered from one in the reply while the array is numbered from
				// zero. A match at index 2 sends "3 0", and a match at index 0 sends "1 0".
				client2.getConnection().send(new StringBuffer().append(i+1).append(" 0").toString());
				// This return keeps the fallback "r" below from also being sent after a successful
				// pick.
				return;
			}
		}
		// Sent only when no entry matched, including when detail has no entries at all, so every
		// matching prompt gets exactly one reply.
		client2.getConnection().send("r");
		}
	}

	/**
	 * Only passes the call on to TaskBase; this task takes no action of its own on status changes,
	 * whether or not it is running.
	 */
	public final void setStatusText(String title, String statusText) {
		super.setStatusText(title, statusText);
	}

	public final void onChatLine(String line) {
		// The TaskBase handler sees every line first, whether or not this task is running.
		super.onChatLine(line);
		// After this guard the branches form one else-if chain. At most one of them acts per line,
		// and their order matters wherever one tested prefix begins with another.
		if (!isRunning()) {return;}
		// A line with this prefix calls walkTo with "mapds/lsp" and 100. The next branch, on
		// another prefix, replays the fixed commands "t l 5002", "npc 1002 j", "3 3" and "255"
		// through sendCommands. Because sendCommands sleeps 800 ms before each command, those four
		// take about 3.2 s on this thread.
		if (line.startsWith("\u5148\u51c6\u5907\u597d\u9504\u5934\u518d\u6765\u6316\u5b9d\u5427")) 
		   client2.getConnection().walkTo("mapds/lsp", 100);
		else if (line.startsWith("\u4f60\u5230\u4e86\u6881\u5c71\u96c6\u5e02")) 
		       sendCommands("t l 5002|npc 1002 j|3 3|255");  
		else if (line.startsWith("\u4f60\u6316\u5230\u4e86")){
			Utils.schedule(new CpRetryTask(this), 1000);
		}
		else if(line.startsWith("\u60a8\u83b7\u5f97")&& line.indexOf("\u94f6\u5e01") != -1){
		       Utils.schedule(new ReloadTask(this), 1000);    
		}
		else if(line.startsWith("\u4f60\u4ec0\u4e48\u4e5f\u6ca1\u6709\u6316\u5230")){
		       Utils.schedule(new DigAgainTask(this), 1000);
		}	    
		else if (line.startsWith("\u4f60\u5230\u4e86")){
			Utils.schedule(new CpRetryTask(this), 1000);
		}	
		else if(line.indexOf(27493) != -1){
			// Collects the whole move sequence so it can go out in one sendCommands call, with the
			// 800 ms spacing applied to every move.
			StringBuffer buf = new StringBuffer();
			if(line.indexOf("\u5de6\u79fb") != -1){
				// pos skips the two-character marker, so the count is the text between the marker
				// and the next character 27493 after it. For a line holding the marker, then "3",
				// then that character, split is 3 and "#3|" is appended three times. Only the
				// first occurrence of the marker is read.
				int pos = line.indexOf("\u5de6\u79fb")+2;
				// Integer.parseInt throws NumberFormatException if that text is not a plain
				// integer. substring throws StringIndexOutOfBoundsException if no terminating
				// character follows pos. Either exception leaves onChatLine before anything is
				// sent. A count of zero or below appends nothing.
				int split = Integer.parseInt(line.substring(pos, line.indexOf(27493, pos)));
				for (int i=0; i<split; i++) {
						// Each step becomes its own "|"-terminated command, so a count of 5 yields
						// five separate sends, each preceded by an 800 ms sleep in sendCommands.
						buf.append("#3|");
				}
			}
			
			if(line.indexOf("\u53f3\u79fb") != -1){
				// Same parse as the block above with its own marker. The four blocks are
				// independent ifs, so one line may carry any mix of markers and each is read
				// separately.
				int pos = line.indexOf("\u53f3\u79fb")+2;
				int split = Integer.parseInt(line.substring(pos, line.indexOf(27493, pos)));
				for (int i=0; i<split; i++) {
						// The second marker emits "#4|" for each counted step.
						buf.append("#4|");
				}
			}
			
			if(line.indexOf("\u4e0a\u79fb") != -1){
				// The third marker uses the same offset-of-two parse and the same terminating
				// character.
				int pos = line.indexOf("\u4e0a\u79fb")+2;
				int split = Integer.parseInt(line.substring(pos, line.indexOf(27493, pos)));
				for (int i=0; i<split; i++) {
						// The third marker emits "#1|" for each counted step.
						buf.append("#1|");
				}
			}
			
			if(line.indexOf("\u4e0b\u79fb") != -1){
				// The fourth and last marker parse, with the same failure cases as the first.
				int pos = line.indexOf("\u4e0b\u79fb")+2;
				int split = Integer.parseInt(line.substring(pos, line.indexOf(27493, pos)));
				for (int i=0; i<split; i++) {
						// The fourth marker emits "#2|" for each step. Moves always come out in
						// the fixed order of these blocks, "#3", "#4", "#1", "#2", whatever order
						// the markers have in the line.
						buf.append("#2|");
				}
			}
			// Appends the dig command after the moves. A first-marker count of 2 and a
			// fourth-marker count of 1 give "#3|#3|#2||||1 22", so three move commands precede the
			// dig. A line with the character but no marker still yields "|||1 22" and so still
			// sends a dig.
			buf.append("|||1 22");
			// sendCommands trims the text, splits it on "|" and sends each part after an 800 ms
			// sleep. A sequence of n parts therefore holds this callback thread for at least n ×
			// 800 ms.
			sendCommands(buf.toString());
		}
		else if(line.startsWith("\u5b9d\u85cf")){
	
	        if (line.indexOf("\u6d4e\u5dde") != -1) {
	      
	        	if (line.indexOf("\u7834\u5e99")!=-1) {
	        		// walkTo receives a map path and a number. The return that follows ends
	        		// onChatLine, so no later region block can issue a second walkTo for the same
	        		// line.
	        		client2.getConnection().walkTo("mapds/jz", 121);
	        		return;
	        	}
	        	else if (line.indexOf("\u6606\u5c71\u56ed")!=-1) {
	        		client2.getConnection().walkTo("mapds/jz", 129);
	        		return;
	        	}
	        	else if (line.indexOf("\u60ca\u9a6c\u5cad")!=-1) {
	        		client2.getConnection().walkTo("mapds/jz", 122);
	        		return;
	        	}
	        	else if (line.indexOf("\u6606\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/jz", 128);
	        		return;
	        	}
	        	else if (line.indexOf("\u9f50\u6f6d")!=-1) {
	        		client2.getConnection().walkTo("mapds/jz", 123);
	        		return;
	        	}
	        	else if (line.indexOf("\u5b81\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/jz", 115);
	        		return;
	        	}
	        	else if (line.indexOf("\u9f50\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/jz", 124);
	        		return;
	        	}
	        	else if (line.indexOf("\u72ec\u5c71\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/jz", 114);
	        		return;
	        	}
	        	else if (line.indexOf("\u8299\u84c9\u6d66")!=-1) {
	        		client2.getConnection().walkTo("mapds/jz", 133);
	        		return;
	        	}
	        	else if (line.indexOf("\u662d\u9633\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/jz", 125);
	        		return;
	        	}
	        	else if (line.indexOf("\u9152\u9189\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/jz", 132);
	        		return;
	        	}
	        	else if (line.indexOf("\u72ec\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/jz", 119);
	        		return;
	        	}
	        	else if (line.indexOf("\u6e21\u53e3")!=-1) {
	        		client2.getConnection().walkTo("mapds/jz", 135);
	        		return;
	        	}
	        	else if (line.indexOf("\u7532\u6756\u5e93")!=-1) {
	        		client2.getConnection().walkTo("mapds/jz", 116);
	        		return;
	        	}
	        	}
	        	
	        	if (line.indexOf("\u6ca7\u5dde") != -1) {
	        		
	        	if (line.indexOf("\u6302\u76d4\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 151);
	        		return;
	        	}
	        	else if (line.indexOf("\u76d8\u53e4\u795e\u5e99")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 140);
	        		return;
	        	}
	        	else if (line.indexOf("\u6bd4\u6b66\u573a")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 160);
	        		return;
	        	}
	        	else if (line.indexOf("\u6bb7\u5bb6\u8d70\u5eca")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 156);
	        		return;
	        	}
	        	else if (line.indexOf("\u8c0b\u58eb\u623f")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 159);
	        		return;
	        	}
	        	else if (line.indexOf("\u6bb7\u5bb6\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 154);
	        		return;
	        	}
	        	else if (line.indexOf("\u6bb7\u5bb6\u5e84")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 152);
	        		return;
	        	}
	        	else if (line.indexOf("\u6bb7\u5bb6\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 153);
	        		return;
	        	}
	        	else if (line.indexOf("\u5ba2\u6808\u5ba2\u623f")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 118);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u60dc\u6625\u697c")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 125);
	        		return;
	        	}
	        	else if (line.indexOf("\u8003\u4ead\u4e66\u9662")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 124);
	        		return;
	        	}
	        	else if (line.indexOf("\u6302\u7532\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 150);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5d07\u6b66\u5ba2\u6808")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 116);
	        		return;
	        	}
	        	else if (line.indexOf("\u665a\u6674\u96c5\u5ea7")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 138);
	        		return;
	        	}
	        	else if (line.indexOf("\u665a\u6674\u697c")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 136);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u795e\u5e99\u5927\u6bbf")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 141);
	        		return;
	        	}
	        	else if (line.indexOf("\u665a\u6674\u91cc\u95f4")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 137);
	        		return;
	        	}
	        	else if (line.indexOf("\u5e86\u4e91\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 145);
	        		return;
	        	}
	        	else if (line.indexOf("\u94c1\u4f5b\u5bfa\u524d")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 142);
	        		return;
	        	}
	        	else if (line.indexOf("\u94c1\u4f5b\u5bfa\u5c71\u8def")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 144);
	        		return;
	        	}
	        	else if (line.indexOf("\u94c1\u4f5b\u5bfa")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 143);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5c0f\u9152\u9986")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 105);
	        		return;
	        	}
	        	else if (line.indexOf("\u5929\u76ee\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 146);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5927\u8425\u95e8\u53e3")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 149);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e1c\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/chz", 148);
	        		return;
	        	}
	        	
	        	}
	        	
	        	if (line.indexOf("\u767b\u5dde") != -1) {
	        		
	        	if (line.indexOf("\u767b\u4e91\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dz", 126);
	        		return;
	        	}
	        	else if (line.indexOf("\u84ec\u83b1\u5c9b")!=-1) {
	        		client2.getConnection().walkTo("mapds/dz", 100);
	        		return;
	        	}
	        	else if (line.indexOf("\u6d77\u89d2")!=-1) {
	        		client2.getConnection().walkTo("mapds/dz", 101);
	        		return;
	        	}
	        	else if (line.indexOf("\u701b\u6d32")!=-1) {
	        		client2.getConnection().walkTo("mapds/dz", 102);
	        		return;
	        	}
	        	else if (line.indexOf("\u65b9\u4e08\u5c9b")!=-1) {
	        		client2.getConnection().walkTo("mapds/dz", 103);
	        		return;
	        	}
	        	else if (line.indexOf("\u6d77\u9053")!=-1) {
	        		client2.getConnection().walkTo("mapds/dz", 104);
	        		return;
	        	}
	        	else if (line.indexOf("\u7530\u6a2a\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dz", 105);
	        		return;
	        	}
	        	else if (line.indexOf("\u5c71\u6d1e")!=-1) {
	        		client2.getConnection().walkTo("mapds/dz", 106);
	        		return;
	        	}
	        	else if (line.indexOf("\u5200\u9c7c\u5be8")!=-1) {
	        		client2.getConnection().walkTo("mapds/dz", 107);
	        		return;
	        	}
	        	else if (line.indexOf("\u91ce\u9e21\u5cad")!=-1) {
	        		client2.getConnection().walkTo("mapds/dz", 109);
	        		return;
	        	}
	        	else if (line.indexOf("\u897f\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dz", 111);
	        		return;
	        	}
	        	else if (line.indexOf("\u5929\u6052\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dz", 112);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6bdb\u5bb6\u5e84")!=-1) {
	        		client2.getConnection().walkTo("mapds/dz", 115);
	        		return;
	        	}
	        	else if (line.indexOf("\u767b\u5dde\u6cb3")!=-1) {
	        		client2.getConnection().walkTo("mapds/dz", 116);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u767b\u5dde\u6865")!=-1) {
	        		client2.getConnection().walkTo("mapds/dz", 117);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u767b\u5dde\u6d77\u6e2f")!=-1) {
	        		client2.getConnection().walkTo("mapds/dz", 123);
	        		return;
	        	}
	        	else if (line.indexOf("\u5bd2\u540c\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dz", 124);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6816\u971e\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dz", 127);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u767b\u4e91\u5be8")!=-1) {
	        		client2.getConnection().walkTo("mapds/dz", 129);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5929\u6daf")!=-1) {
	        		client2.getConnection().walkTo("mapds/dz", 130);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e39\u5d16\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dz", 131);
	        		return;
	        	}

	        	else if (line.indexOf("\u767b\u5dde\u5c71\u524d")!=-1) {
	        		client2.getConnection().walkTo("mapds/dz", 114);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u767b\u5dde\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dz", 110);
	        		return;
	        	}
	        	
		}
	        	
	        if (line.indexOf("\u5927\u7406\u5584\u9610") != -1) {
	
	        	if (line.indexOf("\u4e27\u80c6\u5d16")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dlsc", 114);
	        		return;
	        	}
	        	else if (line.indexOf("\u5730\u85cf\u7960")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dlsc", 126);
	        		return;
	        	}
	        	else if (line.indexOf("\u72ec\u9f99\u5be8")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dlsc", 159);
	        		return;
	        	}
	        	else if (line.indexOf("\u5f52\u5b81\u5bfa")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dlsc", 110);
	        		return;
	        	}
	        	else if (line.indexOf("\u73af\u78a7\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dlsc", 112);
	        		return;
	        	}
	        	else if (line.indexOf("\u8001\u864e\u6d1e")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dlsc", 157);
	        		return;
	        	}
	        	else if (line.indexOf("\u5999\u6708\u5eb5\u524d")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dlsc", 104);
	        		return;
	        	}
	        	else if (line.indexOf("\u82ad\u8549\u56ed")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dlsc", 139);
	        		return;
	        	}
	        	else if (line.indexOf("\u534e\u9a79\u5cad")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dlsc", 103);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8d64\u9e70\u8c37")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dlsc", 140);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9752\u77f3\u6808")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dlsc", 168);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7ec3\u529f\u623f")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dlsc", 172);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5929\u5b57\u623f")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dlsc", 120);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5982\u5f52\u5ba2\u6808")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dlsc", 118);
	        		return;
	        	}
	        
	        	else if (line.indexOf("\u7fe0\u5fae\u697c")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dlsc", 143);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u83b2\u82b1\u575e")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dlsc", 146);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5b50\u5348\u6ee9")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dlsc", 161);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6842\u5706\u5761")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dlsc", 162);
	        		return;
	        	}

	        	else if (line.indexOf("\u82b1\u751f\u5730")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dlsc", 145);
	        		return;
	        	}

	        	else if (line.indexOf("\u67a3\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dlsc", 160);
	        		return;
	        	}
	        	
		}
	        
	        if (line.indexOf("\u4e1c\u5e73\u5e9c") != -1) {
	        	
	        	if (line.indexOf("\u9ec4\u949f\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dp", 104);
	        		return;
	        	}
	        	else if (line.indexOf("\u767d\u4f5b\u5c71\u8def")!=-1) {
	        		client2.getConnection().walkTo("mapds/dp", 105);
	        		return;
	        	}
	        	else if (line.indexOf("\u5dde\u57ce\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/dp", 106);
	        		return;
	        	}
	        	else if (line.indexOf("\u4e1c\u5e73\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/dp", 107);
	        		return;
	        	}
	        	else if (line.indexOf("\u897f\u5c71\u9152\u9986")!=-1) {
	        		client2.getConnection().walkTo("mapds/dp", 108);
	        		return;
	        	}
	        	else if (line.indexOf("\u9edb\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dp", 109);
	        		return;
	        	}
	        	else if (line.indexOf("\u8dd1\u9a6c\u573a")!=-1) {
	        		client2.getConnection().walkTo("mapds/dp", 110);
	        		return;
	        	}
	        	else if (line.indexOf("\u9556\u5c40")!=-1) {
	        		client2.getConnection().walkTo("mapds/dp", 111);
	        		return;
	        	}
	        	else if (line.indexOf("\u767d\u4f5b\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dp", 113);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9999\u836f\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dp", 120);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5b89\u5c71\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/dp", 121);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u90fd\u76d1\u53f8")!=-1) {
	        		client2.getConnection().walkTo("mapds/dp", 122);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5927\u91ce\u6cfd")!=-1) {
	        		client2.getConnection().walkTo("mapds/dp", 125);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u94f6\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dp", 126);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u814a\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dp", 127);
	        		return;
	        	}
	        
	        	else if (line.indexOf("\u4e1c\u5e73\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dp", 130);
	        		return;
	        	}
	        	
		}
	        
	        if (line.indexOf("\u9633\u8c37") != -1) {
	        	
	        	if (line.indexOf("\u6751\u5916\u8349\u5730")!=-1) {
	        		client2.getConnection().walkTo("mapds/yg", 109);
	        		return;
	        	}
	        	else if (line.indexOf("\u7530\u5bb6\u6751")!=-1) {
	        		client2.getConnection().walkTo("mapds/yg", 108);
	        		return;
	        	}
	        	else if (line.indexOf("\u4e94\u7ecf\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/yg", 110);
	        		return;
	        	}
	        	else if (line.indexOf("\u732a\u80cc\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/yg", 112);
	        		return;
	        	}
	        	else if (line.indexOf("\u836f\u738b\u5de6\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/yg", 113);
	        		return;
	        	}
	        	else if (line.indexOf("\u836f\u738b\u540e\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/yg", 115);
	        		return;
	        	}
	        	else if (line.indexOf("\u836f\u738b\u53f3\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/yg", 116);
	        		return;
	        	}
	        	else if (line.indexOf("\u666f\u9633\u5188")!=-1) {
	        		client2.getConnection().walkTo("mapds/yg", 120);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5c71\u8def")!=-1) {
	        		client2.getConnection().walkTo("mapds/yg", 119);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u836f\u738b\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/yg", 114);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4f1a\u901a\u6cb3")!=-1) {
	        		client2.getConnection().walkTo("mapds/yg", 124);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u91d1\u5824\u6cb3")!=-1) {
	        		client2.getConnection().walkTo("mapds/yg", 133);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6ca1\u70df\u5ce1")!=-1) {
	        		client2.getConnection().walkTo("mapds/yg", 130);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u82cd\u68a7\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/yg", 131);
	        		return;
	        	}

	        	else if (line.indexOf("\u8c37\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/yg", 111);
	        		return;
	        	}
	        	
		}
	        
	        if (line.indexOf("\u84df\u5dde") != -1) {
	        	
	        	if (line.indexOf("\u5e9c\u541b\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/jiz", 112);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e5d\u9f99\u5c71\u4e94")!=-1) {
	        		client2.getConnection().walkTo("mapds/jiz", 131);
	        		return;
	        	}
	        	else if (line.indexOf("\u4e5d\u9f99\u5c71\u4e09")!=-1) {
	        		client2.getConnection().walkTo("mapds/jiz", 132);
	        		return;
	        	}
	        	else if (line.indexOf("\u4e5d\u9f99\u5c71\u56db")!=-1) {
	        		client2.getConnection().walkTo("mapds/jiz", 133);
	        		return;
	        	}
	        	else if (line.indexOf("\u4e5d\u9f99\u5c71\u4e8c")!=-1) {
	        		client2.getConnection().walkTo("mapds/jiz", 130);
	        		return;
	        	}
	        	else if (line.indexOf("\u4e5d\u9f99\u5c71\u4e00")!=-1) {
	        		client2.getConnection().walkTo("mapds/jiz", 129);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5317\u8292\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/jiz", 109);
	        		return;
	        	}
	        	else if (line.indexOf("\u62a5\u6069\u5bfa\u524d")!=-1) {
	        		client2.getConnection().walkTo("mapds/jiz", 123);
	        		return;
	        	}
	        	else if (line.indexOf("\u62a5\u6069\u5bfa")!=-1) {
	        		client2.getConnection().walkTo("mapds/jiz", 125);
	        		return;
	        	}
	        	else if (line.indexOf("\u76d8\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/jiz", 119);
	        		return;
	        	}
	        	else if (line.indexOf("\u5211\u4e8b\u623f")!=-1) {
	        		client2.getConnection().walkTo("mapds/jiz", 136);
	        		return;
	        	}
	        	else if (line.indexOf("\u673a\u5bc6\u623f")!=-1) {
	        		client2.getConnection().walkTo("mapds/jiz", 137);
	        		return;
	        	}
	        	else if (line.indexOf("\u9633\u901a\u6cb3")!=-1) {
	        		client2.getConnection().walkTo("mapds/jiz", 108);
	        		return;
	        	}
	        	else if (line.indexOf("\u6cbd\u6cb3")!=-1) {
	        		client2.getConnection().walkTo("mapds/jiz", 106);
	        		return;
	        	}
	        	else if (line.indexOf("\u6e14\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/jiz", 107);
	        		return;
	        	}
	        	else if (line.indexOf("\u84df\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/jiz", 128);
	        		return;
	        	}
		}
	        
	        if (line.indexOf("\u9648\u5dde") != -1) {
	        	
	        	if (line.indexOf("\u592a\u660a\u9675")!=-1) {
	        		client2.getConnection().walkTo("mapds/cz", 155);
	        		return;
	        	}
	        	else if (line.indexOf("\u674f\u82b1\u6751\u5317\u6751")!=-1) {
	        		client2.getConnection().walkTo("mapds/cz", 131);
	        		return;
	        	}
	        	else if (line.indexOf("\u796d\u5e97\u8ff7\u5bab")!=-1) {
	        		client2.getConnection().walkTo("mapds/cz", 134);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u674f\u82b1\u6751\u5357\u6751")!=-1) {
	        		client2.getConnection().walkTo("mapds/cz", 129);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u674f\u82b1\u6751\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/cz", 130);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u674f\u82b1\u6751\u4e1c\u8def")!=-1) {
	        		client2.getConnection().walkTo("mapds/cz", 132);
	        		return;
	        	}
	        	else if (line.indexOf("\u4f0f\u7fb2\u5e99\u524d")!=-1) {
	        		client2.getConnection().walkTo("mapds/cz", 150);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u516b\u5366\u53f0")!=-1) {
	        		client2.getConnection().walkTo("mapds/cz", 153);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e94\u8c37\u53f0")!=-1) {
	        		client2.getConnection().walkTo("mapds/cz", 144);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8bfb\u4e66\u53f0")!=-1) {
	        		client2.getConnection().walkTo("mapds/cz", 149);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9f99\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/cz", 143);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u65e0\u8272\u5eb5\u524d")!=-1) {
	        		client2.getConnection().walkTo("mapds/cz", 146);
	        		return;
	        	}

	        	else if (line.indexOf("\u6307\u6325\u53f8")!=-1) {
	        		client2.getConnection().walkTo("mapds/cz", 158);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5f26\u6b4c\u4e66\u9662")!=-1) {
	        		client2.getConnection().walkTo("mapds/cz", 159);
	        		return;
	        	}

	        	else if (line.indexOf("\u65e0\u8272\u5eb5")!=-1) {
	        		client2.getConnection().walkTo("mapds/cz", 147);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u796d\u5e97")!=-1) {
	        		client2.getConnection().walkTo("mapds/cz", 133);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5434\u5bb6")!=-1) {
	        		client2.getConnection().walkTo("mapds/cz", 124);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5e03\u5e97")!=-1) {
	        		client2.getConnection().walkTo("mapds/cz", 127);
	        		return;
	        	}

	        	else if (line.indexOf("\u7c73\u5e97")!=-1) {
	        		client2.getConnection().walkTo("mapds/cz", 125);
	        		return;
	        	}

	        	else if (line.indexOf("\u8336\u9986")!=-1) {
	        		client2.getConnection().walkTo("mapds/cz", 161);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e1c\u53a2\u623f")!=-1) {
	        		client2.getConnection().walkTo("mapds/cz", 148);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9648\u5dde\u4e1c\u5317")!=-1) {
	        		client2.getConnection().walkTo("mapds/cz", 136);
	        		return;
	        	}

		}
	        
	        if (line.indexOf("\u90d3\u57ce") != -1) {
	        	
	        	if (line.indexOf("\u6708\u7709\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/yc", 130);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9c9c\u767d\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/yc", 360);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u82a6\u82b1\u8361")!=-1) {
	        		client2.getConnection().walkTo("mapds/yc", 333);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5c0f\u6e2f\u6c4a")!=-1) {
	        		client2.getConnection().walkTo("mapds/yc", 334);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u77f3\u78a3\u6751")!=-1) {
	        		client2.getConnection().walkTo("mapds/yc", 330);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u77f3\u78a3\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/yc", 332);
	        		return;
	        	}

	        	else if (line.indexOf("\u9f99\u817e\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/yc", 340);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u77f3\u78a3\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/yc", 341);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5ed6\u513f\u6d3c")!=-1) {
	        		client2.getConnection().walkTo("mapds/yc", 342);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9ec4\u6ce5\u5188\u4e09")!=-1) {
	        		client2.getConnection().walkTo("mapds/yc", 125);
	        		return;
	        	}
	        	
                else if (line.indexOf("\u5b89\u6d46\u6751")!=-1) {
	        		client2.getConnection().walkTo("mapds/yc", 123);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u54cd\u6cc9\u5c45")!=-1) {
	        		client2.getConnection().walkTo("mapds/yc", 308);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u52fe\u680f\u9662")!=-1) {
	        		client2.getConnection().walkTo("mapds/yc", 310);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9ec4\u6ce5\u5188\u4e00")!=-1) {
	        		client2.getConnection().walkTo("mapds/yc", 121);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9ec4\u6ce5\u5188\u4e8c")!=-1) {
	        		client2.getConnection().walkTo("mapds/yc", 122);
	        		return;
	        	}

	        	else if (line.indexOf("\u5bff\u4ec1\u5802")!=-1) {
	        		client2.getConnection().walkTo("mapds/yc", 305);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u56de\u96c1\u697c")!=-1) {
	        		client2.getConnection().walkTo("mapds/yc", 303);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9a6c\u978d\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/yc", 126);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u94c1\u96c6\u6e21")!=-1) {
	        		client2.getConnection().walkTo("mapds/yc", 120);
	        		return;
	        	}

		}
	        
	        if (line.indexOf("\u8944\u9633") != -1) {
	        	
	        	if (line.indexOf("\u6a80\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 111);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5251\u95e8\u5173\u524d")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 101);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5251\u95e8\u5173")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 169);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u541b\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 100);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9686\u4e2d\u5cf0")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 103);
	        		return;
	        	}

	        	else if (line.indexOf("\u6c34\u955c\u5e84")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 104);
	        		return;
	        	}

	        	else if (line.indexOf("\u5c11\u548c\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 105);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u592a\u548c\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 106);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5927\u65d7\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 118);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8eac\u8015\u5730")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 109);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e50\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 110);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9c7c\u6881\u5dde")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 115);
	        		return;
	        	}

	        	else if (line.indexOf("\u82b1\u6d25\u6d66")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 116);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6885\u5b50\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 117);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5927\u738b\u6d32")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 108);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6a80\u6eaa\u6751")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 113);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6a80\u6eaa")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 112);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e71\u575f\u5c97")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 114);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5367\u9f99\u5c97")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 165);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9686\u4e2d\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 119);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u677e\u7af9\u576a")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 120);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u592b\u4eba\u5899")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 121);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9e3d\u5b50\u5d16")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 124);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6a80\u59d0\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 125);
	        		return;
	        	}

	        	else if (line.indexOf("\u6a80\u59b9\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 126);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5367\u9f99\u6cfd")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 166);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5367\u9f99\u6c9f")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 167);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5367\u9f99\u9547")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 128);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5367\u9f99\u6cb3")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 129);
	        		return;
	        	}

	        	else if (line.indexOf("\u5367\u9f99\u6865")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 130);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6843\u6e90")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 127);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5367\u9f99\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 168);
	        		return;
	        	}

	        	else if (line.indexOf("\u5367\u9f99\u6f6d")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 138);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6c34\u4ed9\u8c37")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 139);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9ec4\u571f\u5761")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 143);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u51e4\u51f0\u5cad")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 144);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u864e\u5934\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 153);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u98de\u9e70\u5ce1\u4e00")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 154);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9e7f\u95e8\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 158);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4f0f\u725b\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 159);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5357\u5858")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 160);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u98de\u9e70\u5ce1\u4e8c")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 161);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8944\u6c34\u7801\u5934")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 162);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u767d\u94f6\u8c37")!=-1) {
	        		client2.getConnection().walkTo("mapds/xy", 163);
	        		return;
	        	}

		}
	        
	        if (line.indexOf("\u4eac\u5146\u5e9c") != -1) {
	       
	        	if (line.indexOf("\u8299\u84c9\u56ed")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 109);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7d2b\u67cf\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 101);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u592a\u767d\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 103);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9999\u6eaa\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 104);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5c71\u6d1e")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 107);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7891\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 108);
	        		return;
	        	}

	        	else if (line.indexOf("\u5357\u5bab\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 110);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u738b\u987a\u5c71\u91cc")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 112);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u738b\u987a\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 111);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u836f\u738b\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 116);
	        		return;
	        	}
	        	
	        	else  if (line.indexOf("\u7ea2\u77f3\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 117);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7fe0\u534e\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 118);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6f7c\u5173")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 126);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5c0f\u96c1\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 127);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5357\u6cb3\u6c99")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 128);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9ec4\u6cb3\u58f6\u53e3")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 132);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u705e\u4e0a")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 133);
	        		return;
	        	}

	        	else if (line.indexOf("\u51e4\u7965\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 134);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5357\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 135);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9752\u9f99\u5bfa")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 136);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e07\u82b1\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 138);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7389\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 139);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u57ce\u5357\u7801\u5934")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 142);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u534e\u6e05\u6c60")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 141);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6768\u8d35\u5983\u5893")!=-1) {
	        		client2.getConnection().walkTo("mapds/jinz", 143);
	        		return;
	        	}
	        }
	        
	        if (line.indexOf("\u534e\u5dde") != -1) {
	        	
	        	if (line.indexOf("\u80e1\u9ebb\u7530")!=-1) {
	        		client2.getConnection().walkTo("mapds/hz", 132);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8d64\u53bf\u82b1\u9635")!=-1) {
	        		client2.getConnection().walkTo("mapds/hz", 148);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8d64\u5cf0\u53bf")!=-1) {
	        		client2.getConnection().walkTo("mapds/hz", 147);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u767e\u9e1f\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/hz", 149);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7eff\u8c46\u7530")!=-1) {
	        		client2.getConnection().walkTo("mapds/hz", 153);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8425\u5730")!=-1) {
	        		client2.getConnection().walkTo("mapds/hz", 124);
	        		return;
	        	}

	        	else if (line.indexOf("\u7801\u5934")!=-1) {
	        		client2.getConnection().walkTo("mapds/hz", 126);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u64e6\u8033\u5d16")!=-1) {
	        		client2.getConnection().walkTo("mapds/hz", 152);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9ec4\u571f\u4e18")!=-1) {
	        		client2.getConnection().walkTo("mapds/hz", 115);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u725b\u5c3e\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/hz", 127);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u78a7\u971e\u7960")!=-1) {
	        		client2.getConnection().walkTo("mapds/hz", 134);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u82cd\u5d16\u5761")!=-1) {
	        		client2.getConnection().walkTo("mapds/hz", 119);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u65b9\u6cb3\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/hz", 130);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u897f\u5cb3\u5e99\u524d")!=-1) {
	        		client2.getConnection().walkTo("mapds/hz", 131);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u897f\u5cb3\u5e99\u5c71\u8def")!=-1) {
	        		client2.getConnection().walkTo("mapds/hz", 137);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u897f\u5cb3\u5e99")!=-1) {
	        		client2.getConnection().walkTo("mapds/hz", 135);
	        		return;
	        	}
	
	        	else if (line.indexOf("\u504f\u50fb\u5c71\u8def")!=-1) {
	        		client2.getConnection().walkTo("mapds/hz", 136);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5e0c\u5937\u5d16")!=-1) {
	        		client2.getConnection().walkTo("mapds/hz", 138);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u77f3\u95e8\u6d1e")!=-1) {
	        		client2.getConnection().walkTo("mapds/hz", 139);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5c11\u534e\u5c71\u8def")!=-1) {
	        		client2.getConnection().walkTo("mapds/hz", 144);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u77f3\u95e8\u5ce1")!=-1) {
	        		client2.getConnection().walkTo("mapds/hz", 142);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5c0f\u592b\u5cea")!=-1) {
	        		client2.getConnection().walkTo("mapds/hz", 145);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u534e\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/hz", 140);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5c71\u8def")!=-1) {
	        		client2.getConnection().walkTo("mapds/hz", 137);
	        		return;
	        	}

		}

	        if (line.indexOf("\u6cc9\u5dde") != -1) {
	        	
	        	if (line.indexOf("\u53cc\u9633\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 124);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5317\u661f\u6ee9\u4e8c")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 118);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5317\u661f\u6ee9\u4e09")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 119);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8001\u541b\u5ca9")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 142);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8986\u8239\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 141);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5317\u661f\u6ee9\u4e00")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 117);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5e9f\u56ed")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 143);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e07\u53f6\u56ed")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 144);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7f57\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 115);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7d2b\u5e3d\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 116);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9f99\u6cc9\u8c37")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 145);
	        		return;
	        	}

	        	else if (line.indexOf("\u6c89\u9999\u6ee9")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 146);
	        		return;
	        	}
	        	
	        	else  if (line.indexOf("\u9f50\u4e91\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 120);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e1c\u6e2f")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 103);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u534e\u8868\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 121);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u66fe\u516c\u7960")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 132);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u916c\u6708\u697c")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 108);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6797\u5bb6\u8349\u5c4b")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 138);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5f00\u5143\u5bfa\u524d")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 128);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5357\u5173\u9053")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 130);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5927\u8d27\u573a")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 135);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u878d\u91d1\u6ee9")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 136);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5357\u661f\u6ee9\u4e8c")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 126);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5357\u661f\u6ee9\u4e00")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 125);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u91ce\u7af9\u6797\u91cc")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 129);
	        		return;
	        	}
                else if (line.indexOf("\u91ce\u7af9\u6797")!=-1) {
                	client2.getConnection().walkTo("mapds/quz", 127);
	        		return;
	        	}	        	
                
                else if (line.indexOf("\u5357\u6e2f")!=-1) {
                	client2.getConnection().walkTo("mapds/quz", 134);
	        		return;
	        	}	 
                
                else if (line.indexOf("\u6d45\u6c34\u7801\u5934")!=-1) {
                	client2.getConnection().walkTo("mapds/quz", 137);
	        		return;
	        	}	                
                
                else if (line.indexOf("\u5357\u661f\u6ee9\u4e09")!=-1) {
	        		client2.getConnection().walkTo("mapds/quz", 150);
	        		return;
	        	}
		}

	        if (line.indexOf("\u7aef\u5dde") != -1) {
	        	
	        	if (line.indexOf("\u8d1e\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/duz", 145);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u77f3\u77ff\u5751")!=-1) {
	        		client2.getConnection().walkTo("mapds/duz", 109);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5929\u9ebb\u7530")!=-1) {
	        		client2.getConnection().walkTo("mapds/duz", 144);
	        		return;
	        	}

	        	else if (line.indexOf("\u843d\u65e5\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/duz", 143);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u70c2\u67ef\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/duz", 142);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u591c\u661f\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/duz", 146);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9ec4\u5e1d\u5e99")!=-1) {
	        		client2.getConnection().walkTo("mapds/duz", 133);
	        		return;
	        	}

	        	else if (line.indexOf("\u82d7\u5be8")!=-1) {
	        		client2.getConnection().walkTo("mapds/duz", 132);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u897f\u5c4f\u5c71\u5357\u9e93")!=-1) {
	        		client2.getConnection().walkTo("mapds/duz", 136);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u897f\u5c4f\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/duz", 135);
	        		return;
	        	}

	        	else if (line.indexOf("\u4e03\u661f\u89c2")!=-1) {
	        		client2.getConnection().walkTo("mapds/duz", 125);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u83ca\u4e0b\u697c")!=-1) {
	        		client2.getConnection().walkTo("mapds/duz", 105);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6e56\u5fc3\u5c9b")!=-1) {
	        		client2.getConnection().walkTo("mapds/duz", 124);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e03\u661f\u6f6d")!=-1) {
	        		client2.getConnection().walkTo("mapds/duz", 123);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6cf0\u65b0\u6865")!=-1) {
	        		client2.getConnection().walkTo("mapds/duz", 126);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9ed1\u77f3\u5c71\u5c0f\u8def")!=-1) {
	        		client2.getConnection().walkTo("mapds/duz", 127);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9ed1\u77f3\u5be8")!=-1) {
	        		client2.getConnection().walkTo("mapds/duz", 128);
	        		return;
	        	}	        	
		}
	        
	        if (line.indexOf("\u6cb3\u4e2d\u5e9c") != -1) {
	        	
	        	if (line.indexOf("\u843d\u71d5\u5c71\u5c0f\u8def\u4e8c")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 506);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u843d\u71d5\u5c71\u5c0f\u8def\u4e00")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 505);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u843d\u71d5\u5cf0")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 507);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7cae\u7a96\u4e8c\u5c42")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 510);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7cae\u7a96\u4e00\u5c42")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 509);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7cae\u7a96")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 508);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u996e\u9a6c\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 512);
	        		return;
	        	}

	        	else if (line.indexOf("\u843d\u71d5\u5c71\u4e0b")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 504);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u843d\u71d5\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 511);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9ec4\u6c99\u5c97\u4e8c")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 406);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9ec4\u6cb3\u5cb8\u8fb9")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 555);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e94\u8001\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 206);
	        		return;
	        	}

	        	else if (line.indexOf("\u519c\u7530")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 207);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5bd2\u9e26\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 208);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8461\u8404\u5730")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 405);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9ec4\u6c99\u5c97\u4e00")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 404);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u523a\u5ba2\u5c71\u5e84")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 101);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u72fc\u552a\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 403);
	        		return;
	        	}

	        	else if (line.indexOf("\u9e73\u96c0\u697c\u9876")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 309);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u516b\u4ed9\u89c2\u91cc")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 204);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9e73\u96c0\u697c\u4e8c\u5c42")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 308);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u516b\u4ed9\u89c2")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 203);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4ed9\u4eba\u5773")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 205);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9e73\u96c0\u697c\u4e00\u5c42")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 307);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9e73\u96c0\u697c")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 306);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5c94\u8def\u53e3")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 303);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u98ce\u7b11\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 305);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u57ce\u5357\u6e21\u53e3")!=-1) {
	        		client2.getConnection().walkTo("mapds/hez", 304);
	        		return;
	        	}
	        		
	        }

	        if (line.indexOf("\u6f6d\u5dde") != -1) {
	        	
	        	if (line.indexOf("\u4e71\u8349\u5188")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 133);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5cb3\u9e93\u5c71\u8def")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 129);
	        		return;
	        	}

	        	else if (line.indexOf("\u5cb3\u9e93\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 121);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9a6c\u695a\u7cae\u4ed3")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 130);
	        		return;
	        	}

	        	else if (line.indexOf("\u8425\u5730")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 131);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5927\u5e10")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 132);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e66\u9662\u524d")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 123);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e09\u89d2\u5be8")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 119);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u56de\u9f99\u89c2\u524d")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 124);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u56de\u9f99\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 127);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8d3e\u8c0a\u7960")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 180);
	        		return;
	        	}

	        	else if (line.indexOf("\u6811\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 181);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e09\u89d2\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 120);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9a6c\u738b\u5806")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 166);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5f00\u798f\u5bfa\u524d")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 175);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e4c\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 174);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u94dc\u77ff\u5751")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 161);
	        		return;
	        	}

	        	else if (line.indexOf("\u767d\u6c34\u5858")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 165);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8861\u5c71\u5c71\u811a")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 167);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6587\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 173);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6e21\u8239\u90fd")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 153);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7ca5\u573a")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 162);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u91d1\u7b80\u5cf0")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 168);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8861\u5c71\u5c71\u8170")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 169);
	        		return;
	        	}

	        	else if (line.indexOf("\u795d\u878d\u5cf0")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 170);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u56de\u96c1\u5cf0")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 171);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9f9f\u5858")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 183);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6ca5\u6cc9\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 156);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6e58\u6c34\u7801\u5934")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 159);
	        		return;
	        	}

	        	else if (line.indexOf("\u6c34\u53e3\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 158);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u96f7\u5bb6\u5e84\u5c71\u8def")!=-1) {
	        		client2.getConnection().walkTo("mapds/tz", 182);
	        		return;
	        	}

		}
	        
	        if (line.indexOf("\u5e7f\u5dde") != -1) {
	        	
	        	if (line.indexOf("\u9f99\u773c\u6d1e")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 104);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u579b\u5c71\u6751")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 106);
	        		return;
	        	}

	        	else if (line.indexOf("\u6885\u5173\u9698\u9053")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 147);
	        		return;
	        	}

	        	else if (line.indexOf("\u76d8\u8c37\u738b\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 108);
	        		return;
	        	}

	        	else if (line.indexOf("\u76d8\u8c37\u5cf0")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 107);
	        		return;
	        	}

	        	else if (line.indexOf("\u6d48\u6c34\u8c37")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 146);
	        		return;
	        	}

	        	else if (line.indexOf("\u8c61\u5c97\u5c71\u540e")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 110);
	        		return;
	        	}

	        	else if (line.indexOf("\u8c61\u5c97\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 111);
	        		return;
	        	}

	        	else if (line.indexOf("\u706b\u7089\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 143);
	        		return;
	        	}

	        	else if (line.indexOf("\u516d\u6995\u5854")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 160);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8d8a\u79c0\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 112);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5357\u6d77\u795e\u5e99")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 117);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9999\u6e2f\u6751")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 119);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9999\u6e2f")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 118);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5357\u5e7f\u5dde")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 158);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5357\u6d77\u7801\u5934")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 120);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u83ca\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 142);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8d8a\u5c97\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 115);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u841d\u5c97")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 124);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6b66\u6c34\u8c37")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 139);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e39\u6c34\u5751")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 125);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6d41\u6eaa\u6cb3")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 137);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9752\u6c99\u6ee9")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 128);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6469\u661f\u5cad")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 131);
	        		return;
	        	}

	        	else if (line.indexOf("\u51c0\u6167\u5bfa\u524d")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 135);
	        		return;
	        	}

	        	else if (line.indexOf("\u51c0\u6167\u5bfa")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 136);
	        		return;
	        	}

	        	else if (line.indexOf("\u767d\u4e91\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 130);
	        		return;
	        	}

	        	else if (line.indexOf("\u5357\u6fb3\u5c9b")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 171);
	        		return;
	        	}

	        	else if (line.indexOf("\u9ec4\u57d4\u6e2f")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 134);
	        		return;
	        	}

	        	else if (line.indexOf("\u78e8\u5200\u5751")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 133);
	        		return;
	        	}

	        	else if (line.indexOf("\u5c71\u8def")!=-1) {
	        		client2.getConnection().walkTo("mapds/gz", 105);
	        		return;
	        	}

		}

	        if (line.indexOf("\u79e6\u5dde") != -1) {
	        	
	        	if (line.indexOf("\u9547\u5357\u5be8")!=-1) {
	        		client2.getConnection().walkTo("mapds/qinz", 113);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5366\u53f0\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/qinz", 122);
	        		return;
	        	}

	        	else if (line.indexOf("\u897f\u590f\u7267\u573a")!=-1) {
	        		client2.getConnection().walkTo("mapds/qinz", 133);
	        		return;
	        	}

	        	else if (line.indexOf("\u996e\u9a6c\u6c60")!=-1) {
	        		client2.getConnection().walkTo("mapds/qinz", 130);
	        		return;
	        	}

	        	else if (line.indexOf("\u897f\u590f\u9a6c\u573a")!=-1) {
	        		client2.getConnection().walkTo("mapds/qinz", 109);
	        		return;
	        	}

	        	else if (line.indexOf("\u5a01\u8fdc\u5be8")!=-1) {
	        		client2.getConnection().walkTo("mapds/qinz", 110);
	        		return;
	        	}

	        	else if (line.indexOf("\u9ea6\u79ef\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/qinz", 111);
	        		return;
	        	}

	        	else if (line.indexOf("\u5410\u8543\u6797\u573a")!=-1) {
	        		client2.getConnection().walkTo("mapds/qinz", 114);
	        		return;
	        	}

               else if (line.indexOf("\u84d6\u9ebb\u7530")!=-1) {
	        		client2.getConnection().walkTo("mapds/qinz", 121);
	        		return;
	        	}

	        	else if (line.indexOf("\u4e1c\u5317\u6797\u573a")!=-1) {
	        		client2.getConnection().walkTo("mapds/qinz", 120);
	        		return;
	        	}

	        	else if (line.indexOf("\u54b8\u96e8\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/qinz", 116);
	        		return;
	        	}

	        	else if (line.indexOf("\u4ed9\u4eba\u5d16")!=-1) {
	        		client2.getConnection().walkTo("mapds/qinz", 117);
	        		return;
	        	}

	        	else if (line.indexOf("\u5854\u4e00\u5c42")!=-1) {
	        		client2.getConnection().walkTo("mapds/qinz", 128);
	        		return;
	        	}

	        	else if (line.indexOf("\u5366\u53f0\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/qinz", 122);
	        		return;
	        	}

	        	else if (line.indexOf("\u6708\u6cb3\u5bf9\u5cb8")!=-1) {
	        		client2.getConnection().walkTo("mapds/qinz", 119);
	        		return;
	        	}

	        	else if (line.indexOf("\u5927\u96c1\u5854")!=-1) {
	        		client2.getConnection().walkTo("mapds/qinz", 127);
	        		return;
	        	}

	        	else if (line.indexOf("\u795e\u519c\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/qinz", 129);
	        		return;
	        	}

	        	else if (line.indexOf("\u5357\u90ed\u5bfa")!=-1) {
	        		client2.getConnection().walkTo("mapds/qinz", 124);
	        		return;
	        	}

	        	else if (line.indexOf("\u9a6c\u5173\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/qinz", 125);
	        		return;
	        	}

	        	else if (line.indexOf("\u5927\u5730\u6e7e")!=-1) {
	        		client2.getConnection().walkTo("mapds/qinz", 112);
	        		return;
	        	}

	        	else if (line.indexOf("\u5bfa\u91cc")!=-1) {
	        		client2.getConnection().walkTo("mapds/qinz", 126);
	        		return;
	        	}

		}
	        
	        if (line.indexOf("\u6c5f\u9675\u5e9c") != -1) {
	        	
	        	if (line.indexOf("\u5357\u7801\u5934")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 100);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e91\u6c34\u5eb5")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 174);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e00\u62c5\u571f")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 175);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u67f3\u82b1\u8361")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 161);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8346\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 160);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e91\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 150);
	        		return;
	        	}
	        	else if (line.indexOf("\u5d07\u5316\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 158);
	        		return;
	        	}
	        	else if (line.indexOf("\u6c34\u7530")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 147);
	        		return;
	        	}
	        	else if (line.indexOf("\u5f85\u4fee\u6c5f\u5824")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 146);
	        		return;
	        	}
	        	else if (line.indexOf("\u795e\u519c\u67b6")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 173);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u91ce\u6811\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 166);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6731\u6854\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 163);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5357\u7801\u5934")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 100);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6597\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 148);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u68a6\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 145);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e91\u6c34\u5eb5")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 174);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9f99\u738b\u5e99")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 140);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6a0a\u5983\u51a2")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 142);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u91d1\u9642\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 167);
	        		return;
	        	}

	        	else if (line.indexOf("\u4e94\u97f3\u7011")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 168);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u660e\u73e0\u574a")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 113);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u91d1\u9e3e\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 137);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5357\u5c4f\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 138);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4f2f\u7259\u5893")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 106);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u671b\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 105);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u767d\u9e6d\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 104);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u534e\u5bb9\u9053")!=-1) {
	        		client2.getConnection().walkTo("mapds/jl", 103);
	        		return;
	        	}
	        }
	        
	        if (line.indexOf("\u5927\u540d\u5e9c") != -1) {
	        	
	        	if (line.indexOf("\u795e\u94c1\u5cf0")!=-1) {
	        		client2.getConnection().walkTo("mapds/dm", 283);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9752\u5d16\u5854")!=-1) {
	        		client2.getConnection().walkTo("mapds/dm", 212);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u82b1\u77f3\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dm", 213);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9752\u5d16\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dm", 211);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u795e\u94c1\u524d\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dm", 281);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u795e\u94c1\u540e\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dm", 282);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u767d\u864e\u5cad")!=-1) {
	        		client2.getConnection().walkTo("mapds/dm", 275);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7384\u6b66\u5cad")!=-1) {
	        		client2.getConnection().walkTo("mapds/dm", 274);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9752\u9f99\u5cad")!=-1) {
	        		client2.getConnection().walkTo("mapds/dm", 272);
	        		return;
	        	}

	        	else if (line.indexOf("\u6731\u96c0\u5cad")!=-1) {
	        		client2.getConnection().walkTo("mapds/dm", 273);
	        		return;
	        	}

	        	else if (line.indexOf("\u4e91\u96fe\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dm", 276);
	        		return;
	        	}

	        	else if (line.indexOf("\u7f57\u6c49\u5854")!=-1) {
	        		client2.getConnection().walkTo("mapds/dm", 234);
	        		return;
	        	}

                else if (line.indexOf("\u7f57\u6c49\u540e\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dm", 233);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7f57\u6c49\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dm", 231);
	        		return;
	        	}

	        	else if (line.indexOf("\u8425\u76d8\u5cad")!=-1) {
	        		client2.getConnection().walkTo("mapds/dm", 261);
	        		return;
	        	}

	        	else if (line.indexOf("\u7682\u89d2\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/dm", 232);
	        		return;
	        	}

	        	else if (line.indexOf("\u5bd2\u6f6d")!=-1) {
	        		client2.getConnection().walkTo("mapds/dm", 243);
	        		return;
	        	}

                else if (line.indexOf("\u9a6c\u9675\u9053")!=-1) {
	        		client2.getConnection().walkTo("mapds/dm", 244);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u96f7\u6cfd")!=-1) {
	        		client2.getConnection().walkTo("mapds/dm", 262);
	        		return;
	        	}
		}
	        
	        if (line.indexOf("\u5927\u7406\u817e\u51b2") != -1) {
	        	
	        	if (line.indexOf("\u4e91\u5cf0\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapdl/tch", 155);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6885\u8c37")!=-1) {
	        		client2.getConnection().walkTo("mapdl/tch", 145);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8bd5\u70bc\u6d1e")!=-1) {
	        		client2.getConnection().walkTo("mapdl/tch", 142);
	        		return;
	        	}

	        	else if (line.indexOf("\u6e05\u51c9\u4ead")!=-1) {
	        		client2.getConnection().walkTo("mapdl/tch", 150);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7075\u9690\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapdl/tch", 141);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9ec4\u8702\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapdl/tch", 143);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9ad8\u9ece\u8d21\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapdl/tch", 139);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u58a8\u7af9\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapdl/tch", 149);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9ad8\u9ece\u5c71\u9053")!=-1) {
	        		client2.getConnection().walkTo("mapdl/tch", 138);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8352\u53f6\u8c37")!=-1) {
	        		client2.getConnection().walkTo("mapdl/tch", 152);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u767e\u517d\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapdl/tch", 133);
	        		return;
	        	}

	        	else if (line.indexOf("\u5c71\u6912\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapdl/tch", 156);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u96fe\u7075\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapdl/tch", 154);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5deb\u9a7c\u5cad")!=-1) {
	        		client2.getConnection().walkTo("mapdl/tch", 134);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6bd2\u9f99\u8c37")!=-1) {
	        		client2.getConnection().walkTo("mapdl/tch", 157);
	        		return;
	        	}
		}
	        
	        if (line.indexOf("\u5927\u7406\u9547\u897f") != -1) {
	        	
	        	if (line.indexOf("\u767e\u8349\u5c71\u8c37")!=-1) {
	        		client2.getConnection().walkTo("mapdl/zhx", 134);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u864e\u8df3\u5d16")!=-1) {
	        		client2.getConnection().walkTo("mapdl/zhx", 133);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6731\u7802\u5c71\u8c37")!=-1) {
	        		client2.getConnection().walkTo("mapdl/zhx", 127);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5b64\u9b42\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapdl/zhx", 129);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6676\u77f3\u8c37")!=-1) {
	        		client2.getConnection().walkTo("mapdl/zhx", 130);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7634\u6c14\u68ee\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapdl/zhx", 128);
	        		return;
	        	}

	        	else if (line.indexOf("\u6d1b\u795e\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapdl/zhx", 135);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7ea2\u6eaa\u8c37")!=-1) {
	        		client2.getConnection().walkTo("mapdl/zhx", 137);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u91ce\u4eba\u5761")!=-1) {
	        		client2.getConnection().walkTo("mapdl/zhx", 136);
	        		return;
	        	}

	        	else if (line.indexOf("\u843d\u51e4\u5cad")!=-1) {
	        		client2.getConnection().walkTo("mapdl/zhx", 115);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9ad8\u5bb6\u9675\u5893")!=-1) {
	        		client2.getConnection().walkTo("mapdl/zhx", 142);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5893\u56ed")!=-1) {
	        		client2.getConnection().walkTo("mapdl/zhx", 141);
	        		return;
	        	}

	        	else if (line.indexOf("\u6843\u6e90\u8c37")!=-1) {
	        		client2.getConnection().walkTo("mapdl/zhx", 139);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7384\u94c1\u8c37")!=-1) {
	        		client2.getConnection().walkTo("mapdl/zhx", 116);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u94f6\u9f7f\u90e8\u843d")!=-1) {
	        		client2.getConnection().walkTo("mapdl/zhx", 119);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u94f6\u9f7f\u540e\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapdl/zhx", 120);
	        		return;
	        	}

	        	else if (line.indexOf("\u767d\u8863\u90e8\u843d")!=-1) {
	        		client2.getConnection().walkTo("mapdl/zhx", 132);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7ee3\u9762\u90e8\u843d")!=-1) {
	        		client2.getConnection().walkTo("mapdl/zhx", 138);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u91d1\u9f7f\u90e8\u843d")!=-1) {
	        		client2.getConnection().walkTo("mapdl/zhx", 113);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9ed1\u9f7f\u90e8\u843d")!=-1) {
	        		client2.getConnection().walkTo("mapdl/zhx", 140);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u65e0\u82b1\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapdl/zhx", 118);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e94\u884c\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapdl/zhx", 126);
	        		return;
	        	}
		}
	        
	        if (line.indexOf("\u5927\u7406\u5efa\u660c") != -1) {
	        	
	        	if (line.indexOf("\u91d1\u77f3\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dljc", 114);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u89c2\u97f3\u5e99\u524d")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dljc", 109);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u89c2\u97f3\u5e99")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dljc", 110);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u57ce\u5317\u575f\u56ed")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dljc", 112);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4fee\u7af9\u9662")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dljc", 158);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5b54\u96c0\u5cad")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dljc", 104);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6d6a\u5b50\u576a")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dljc", 139);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u771f\u4f5b\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dljc", 103);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u77f3\u5668\u4f5c\u574a")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dljc", 118);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9762\u7c89\u4f5c\u574a")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dljc", 117);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9759\u5982\u7985\u9662")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dljc", 164);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u83ab\u6101\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dljc", 140);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9e5e\u5b50\u5cad")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dljc", 168);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7518\u8349\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dljc", 146);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5927\u89c9\u5bfa")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dljc", 161);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u91ce\u96c1\u5761")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dljc", 162);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6c34\u7530")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dljc", 145);
	        		return;
	        	}
		}
	        
	        if (line.indexOf("\u4e1c\u660c") != -1) {
	        	
	        	if (line.indexOf("\u661f\u5782\u91ce")!=-1) {
	        		client2.getConnection().walkTo("mapds/dc", 118);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u51b0\u5fc3\u6d66")!=-1) {
	        		client2.getConnection().walkTo("mapds/dc", 117);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u51b0\u5fc3\u8c37")!=-1) {
	        		client2.getConnection().walkTo("mapds/dc", 116);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u804a\u6cb3")!=-1) {
	        		client2.getConnection().walkTo("mapds/dc", 119);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u66f9\u690d\u5893")!=-1) {
	        		client2.getConnection().walkTo("mapds/dc", 120);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u62a4\u56fd\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/dc", 114);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u62a4\u56fd\u5bfa")!=-1) {
	        		client2.getConnection().walkTo("mapds/dc", 200);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5b50\u5348\u6df1\u5904")!=-1) {
	        		client2.getConnection().walkTo("mapds/dc", 112);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5b50\u5348\u8c37")!=-1) {
	        		client2.getConnection().walkTo("mapds/dc", 111);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5927\u6d2a\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dc", 113);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8c94\u8c85\u6d1e")!=-1) {
	        		client2.getConnection().walkTo("mapds/dc", 108);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8fce\u98ce\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dc", 107);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e1c\u660c\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/dc", 109);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6709\u98ce\u5858")!=-1) {
	        		client2.getConnection().walkTo("mapds/dc", 106);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9c7c\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/dc", 124);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5357\u7801\u5934")!=-1) {
	        		client2.getConnection().walkTo("mapds/dc", 123);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8fd0\u6cb3\u7a3b\u7530")!=-1) {
	        		client2.getConnection().walkTo("mapds/dc", 125);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u80ed\u8102\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/dc", 110);
	        		return;
	        	}
		}
	        
	        if (line.indexOf("\u9752\u5dde") != -1) {
	        	
	        	if (line.indexOf("\u5b9d\u73e0\u5bfa")!=-1) {
	        		client2.getConnection().walkTo("mapds/qz", 144);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6843\u82b1\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/qz", 148);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6843\u82b1\u6eaa")!=-1) {
	        		client2.getConnection().walkTo("mapds/qz", 147);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e8c\u9f99\u5c71\u4e1c")!=-1) {
	        		client2.getConnection().walkTo("mapds/qz", 145);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e8c\u9f99\u5c71\u524d")!=-1) {
	        		client2.getConnection().walkTo("mapds/qz", 142);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e8c\u9f99\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/qz", 143);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u74e6\u7f50\u5bfa")!=-1) {
	        		client2.getConnection().walkTo("mapds/qz", 146);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8d64\u677e\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/qz", 150);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u987f\u4e18\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/qz", 151);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9a6e\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/qz", 129);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u957f\u53f6\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/qz", 141);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u767d\u864e\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/qz", 136);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5b54\u5bb6\u5e84")!=-1) {
	        		client2.getConnection().walkTo("mapds/qz", 135);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5218\u5bb6\u5e84")!=-1) {
	        		client2.getConnection().walkTo("mapds/qz", 149);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4ef0\u5929\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/qz", 131);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u767d\u864e\u6f6d")!=-1) {
	        		client2.getConnection().walkTo("mapds/qz", 134);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6d8c\u6eaa")!=-1) {
	        		client2.getConnection().walkTo("mapds/qz", 132);
	        		return;
	        	}
		}
	        
	        if (line.indexOf("\u5b5f\u5dde") != -1) {
	        	
	        	if (line.indexOf("\u76f8\u601d\u6797\u4e8c")!=-1) {
	        		client2.getConnection().walkTo("mapds/mz", 191);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u76f8\u601d\u6797\u4e00")!=-1) {
	        		client2.getConnection().walkTo("mapds/mz", 173);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u82b1\u623f")!=-1) {
	        		client2.getConnection().walkTo("mapds/mz", 174);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7ea2\u8c46\u6751")!=-1) {
	        		client2.getConnection().walkTo("mapds/mz", 171);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6cb3\u9633\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/mz", 170);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u987a\u6da7\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/mz", 172);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e09\u5c94\u53e3")!=-1) {
	        		client2.getConnection().walkTo("mapds/mz", 169);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6cb3\u9633\u82d1")!=-1) {
	        		client2.getConnection().walkTo("mapds/mz", 180);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5317\u6811\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/mz", 211);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5feb\u6d3b\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/mz", 118);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u98de\u4e91\u6865")!=-1) {
	        		client2.getConnection().walkTo("mapds/mz", 111);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u98de\u4e91\u6d66")!=-1) {
	        		client2.getConnection().walkTo("mapds/mz", 113);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5341\u5b57\u5761")!=-1) {
	        		client2.getConnection().walkTo("mapds/mz", 114);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5feb\u6d3b\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/mz", 148);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5149\u660e\u5bfa\u524d")!=-1) {
	        		client2.getConnection().walkTo("mapds/mz", 106);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5149\u660e\u5bfa")!=-1) {
	        		client2.getConnection().walkTo("mapds/mz", 149);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u97e9\u6108\u7960")!=-1) {
	        		client2.getConnection().walkTo("mapds/mz", 147);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8dd1\u9a6c\u6cc9")!=-1) {
	        		client2.getConnection().walkTo("mapds/mz", 104);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u957f\u6d1b\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/mz", 105);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5b5f\u5357\u6c34\u6d3c")!=-1) {
	        		client2.getConnection().walkTo("mapds/mz", 108);
	        		return;
	        	}
		}
	        
	        if (line.indexOf("\u767d\u5e1d\u57ce") != -1) {
	        	
	        	if (line.indexOf("\u98ce\u7bb1\u5ce1")!=-1) {
	        		client2.getConnection().walkTo("mapds/bdc", 114);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7834\u5e99\u91cc")!=-1) {
	        		client2.getConnection().walkTo("mapds/bdc", 106);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u767d\u5e1d\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/bdc", 115);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7834\u5e99\u524d")!=-1) {
	        		client2.getConnection().walkTo("mapds/bdc", 107);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e94\u85cf\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/bdc", 108);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6b66\u4faf\u7960")!=-1) {
	        		client2.getConnection().walkTo("mapds/bdc", 111);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u60ca\u98ce\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/bdc", 121);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6cb3\u795e\u5e99\u91cc")!=-1) {
	        		client2.getConnection().walkTo("mapds/bdc", 137);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u767d\u5e1d\u5e99")!=-1) {
	        		client2.getConnection().walkTo("mapds/bdc", 101);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9ebb\u7530")!=-1) {
	        		client2.getConnection().walkTo("mapds/bdc", 103);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6cb3\u795e\u5e99")!=-1) {
	        		client2.getConnection().walkTo("mapds/bdc", 122);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9635\u56fe\u9057\u5740\u4e8c")!=-1) {
	        		client2.getConnection().walkTo("mapds/bdc", 127);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9635\u56fe\u9057\u5740\u4e00")!=-1) {
	        		client2.getConnection().walkTo("mapds/bdc", 131);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5b9d\u5251\u5ce1")!=-1) {
	        		client2.getConnection().walkTo("mapds/bdc", 105);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u91d1\u6ce2\u6ee9\u524d")!=-1) {
	        		client2.getConnection().walkTo("mapds/bdc", 129);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u91d1\u6ce2\u6ee9")!=-1) {
	        		client2.getConnection().walkTo("mapds/bdc", 130);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u653e\u6b4c\u6ee9")!=-1) {
	        		client2.getConnection().walkTo("mapds/bdc", 133);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5341\u91cc\u6ee9")!=-1) {
	        		client2.getConnection().walkTo("mapds/bdc", 124);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7801\u5934")!=-1) {
	        		client2.getConnection().walkTo("mapds/bdc", 120);
	        		return;
	        	}
		}
	        
	        if (line.indexOf("\u9ec4\u5dde") != -1) {
	        	
	        	if (line.indexOf("\u4e1c\u5761\u7530")!=-1) {
	        		client2.getConnection().walkTo("mapds/huz", 153);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5927\u522b\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/huz", 146);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u627f\u5929\u5bfa")!=-1) {
	        		client2.getConnection().walkTo("mapds/huz", 145);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6d60\u6c34\u7801\u5934")!=-1) {
	        		client2.getConnection().walkTo("mapds/huz", 144);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5b9a\u60e0\u9662")!=-1) {
	        		client2.getConnection().walkTo("mapds/huz", 164);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e1c\u5761\u96ea\u5802")!=-1) {
	        		client2.getConnection().walkTo("mapds/huz", 119);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9759\u5b89\u5b66\u5802")!=-1) {
	        		client2.getConnection().walkTo("mapds/huz", 132);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u829d\u9ebb\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/huz", 163);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e34\u768b\u4ead")!=-1) {
	        		client2.getConnection().walkTo("mapds/huz", 160);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e34\u6c5f\u697c")!=-1) {
	        		client2.getConnection().walkTo("mapds/huz", 137);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6708\u6ce2\u697c")!=-1) {
	        		client2.getConnection().walkTo("mapds/huz", 139);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7518\u9732\u5bfa\u524d")!=-1) {
	        		client2.getConnection().walkTo("mapds/huz", 154);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7518\u9732\u5bfa")!=-1) {
	        		client2.getConnection().walkTo("mapds/huz", 155);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5feb\u54c9\u4ead")!=-1) {
	        		client2.getConnection().walkTo("mapds/huz", 158);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e5d\u87ba\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/huz", 141);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5df4\u6cb3")!=-1) {
	        		client2.getConnection().walkTo("mapds/huz", 156);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6731\u58c1")!=-1) {
	        		client2.getConnection().walkTo("mapds/huz", 143);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8d85\u7136\u53f0")!=-1) {
	        		client2.getConnection().walkTo("mapds/huz", 161);
	        		return;
	        	}
		}
	        
	        if (line.indexOf("\u676d\u5dde") != -1) {
	        	
	        	if (line.indexOf("\u57ce\u5317\u8349\u5802")!=-1) {
	        		client2.getConnection().walkTo("mapds/la", 112);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5e7d\u7bc1\u8c37")!=-1) {
	        		client2.getConnection().walkTo("mapds/la", 109);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u91ce\u725b\u5cad")!=-1) {
	        		client2.getConnection().walkTo("mapds/la", 110);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u91ce\u9e21\u5cad")!=-1) {
	        		client2.getConnection().walkTo("mapds/la", 111);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u540e\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/la", 133);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u897f\u6e56\u767d\u5824")!=-1) {
	        		client2.getConnection().walkTo("mapds/la", 131);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u897f\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/la", 115);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u96f7\u5cf0\u5854")!=-1) {
	        		client2.getConnection().walkTo("mapds/la", 132);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7075\u9690\u5bfa")!=-1) {
	        		client2.getConnection().walkTo("mapds/la", 114);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u601d\u9f50\u5e9c")!=-1) {
	        		client2.getConnection().walkTo("mapds/la", 121);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5927\u60b2\u5bfa")!=-1) {
	        		client2.getConnection().walkTo("mapds/la", 120);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u91d1\u9ebe\u5be8")!=-1) {
	        		client2.getConnection().walkTo("mapds/la", 116);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5b64\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/la", 117);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e07\u6728\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/la", 122);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u78a7\u8349\u5d16")!=-1) {
	        		client2.getConnection().walkTo("mapds/la", 118);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u56fd\u6e05\u5bfa")!=-1) {
	        		client2.getConnection().walkTo("mapds/la", 127);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6816\u51e4\u539f")!=-1) {
	        		client2.getConnection().walkTo("mapds/la", 124);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6885\u56ed")!=-1) {
	        		client2.getConnection().walkTo("mapds/la", 125);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8bb8\u5e9c")!=-1) {
	        		client2.getConnection().walkTo("mapds/la", 129);
	        		return;
	        	}
		}
	        
	        if (line.indexOf("\u7530\u6751") != -1) {
	        	
	        	if (line.indexOf("\u964d\u795e\u53f0")!=-1) {
	        		client2.getConnection().walkTo("mapds/tc", 100);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4ed9\u5c71\u7801\u5934")!=-1) {
	        		client2.getConnection().walkTo("mapds/tc", 101);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u65e0\u5fe7\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/tc", 102);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7530\u6751\u5ba2\u5e97")!=-1) {
	        		client2.getConnection().walkTo("mapds/tc", 103);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u72d7\u6d1e")!=-1) {
	        		client2.getConnection().walkTo("mapds/tc", 108);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7530\u6751\u6446\u644a\u533a")!=-1) {
	        		client2.getConnection().walkTo("mapds/tc", 150);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7530\u6751\u6811\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/tc", 109);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u89c2\u97f3\u6d1e")!=-1) {
	        		client2.getConnection().walkTo("mapds/tc", 110);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6e14\u6e2f")!=-1) {
	        		client2.getConnection().walkTo("mapds/tc", 106);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5893\u5185")!=-1) {
	        		client2.getConnection().walkTo("mapds/tc", 152);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u89c2\u97f3\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/tc", 112);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u677e\u6eaa")!=-1) {
	        		client2.getConnection().walkTo("mapds/tc", 115);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6d3b\u6b7b\u4eba\u5893")!=-1) {
	        		client2.getConnection().walkTo("mapds/tc", 151);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9752\u9f99\u6ee9")!=-1) {
	        		client2.getConnection().walkTo("mapds/tc", 122);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6c34\u5e18\u6d1e")!=-1) {
	        		client2.getConnection().walkTo("mapds/tc", 202);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8001\u8521\u5bb6")!=-1) {
	        		client2.getConnection().walkTo("mapds/tc", 114);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u841d\u535c\u7530")!=-1) {
	        		client2.getConnection().walkTo("mapds/tc", 113);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e91\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/tc", 120);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u98ce\u6c34\u5854\u9876")!=-1) {
	        		client2.getConnection().walkTo("mapds/tc", 203);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u98ce\u6c34\u5854")!=-1) {
	        		client2.getConnection().walkTo("mapds/tc", 119);
	        		return;
	        	}
		}
	        
	        if (line.indexOf("\u5927\u7406\u77f3\u57ce") != -1) {
	        	
	        	if (line.indexOf("\u5e08\u5b97\u90e8")!=-1) {
	        		client2.getConnection().walkTo("mapdl/sc", 143);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7eb3\u59e4\u90e8")!=-1) {
	        		client2.getConnection().walkTo("mapdl/sc", 113);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7eb3\u59e4\u7267\u573a")!=-1) {
	        		client2.getConnection().walkTo("mapdl/sc", 114);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u843d\u8499\u90e8")!=-1) {
	        		client2.getConnection().walkTo("mapdl/sc", 152);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8349\u5730")!=-1) {
	        		client2.getConnection().walkTo("mapdl/sc", 149);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6c99\u6469\u90e8")!=-1) {
	        		client2.getConnection().walkTo("mapdl/sc", 146);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5e08\u5b97\u5be8\u95e8")!=-1) {
	        		client2.getConnection().walkTo("mapdl/sc", 144);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e8e\u77e2\u90e8")!=-1) {
	        		client2.getConnection().walkTo("mapdl/sc", 112);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u591c\u82f4\u90e8")!=-1) {
	        		client2.getConnection().walkTo("mapdl/sc", 125);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u843d\u6e29\u90e8")!=-1) {
	        		client2.getConnection().walkTo("mapdl/sc", 153);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u666e\u6469\u90e8")!=-1) {
	        		client2.getConnection().walkTo("mapdl/sc", 150);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5f25\u52d2\u5be8\u95e8")!=-1) {
	        		client2.getConnection().walkTo("mapdl/sc", 147);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7f57\u96c4\u90e8")!=-1) {
	        		client2.getConnection().walkTo("mapdl/sc", 145);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4ec1\u5fb7\u90e8")!=-1) {
	        		client2.getConnection().walkTo("mapdl/sc", 122);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e48\u5f25\u90e8")!=-1) {
	        		client2.getConnection().walkTo("mapdl/sc", 126);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u666e\u6469\u5c71\u6d1e")!=-1) {
	        		client2.getConnection().walkTo("mapdl/sc", 151);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5f25\u52d2\u90e8")!=-1) {
	        		client2.getConnection().walkTo("mapdl/sc", 148);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5c0f\u8def")!=-1) {
	        		client2.getConnection().walkTo("mapdl/sc", 131);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8352\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapdl/sc", 132);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4ec1\u5fb7\u540e\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapdl/sc", 124);
	        		return;
	        	}
		}
	        
	        if (line.indexOf("\u5927\u7406\u57ce") != -1) {
	        	
	        	if (line.indexOf("\u4e0a\u5173")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dl", 101);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8774\u8776\u6cc9")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dl", 102);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9e7f\u5367\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dl", 103);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5927\u7406\u4e09\u5854")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dl", 100);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5d07\u5723\u5bfa")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dl", 104);
	        		return;
	        	}

	        	else if (line.indexOf("\u5c0f\u666e\u9640")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dl", 106);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6d31\u6d77")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dl", 109);
	        		return;
	        	}

	        	else if (line.indexOf("\u91d1\u68ad\u5c9b")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dl", 110);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u82cd\u5c71\u5c0f\u9053")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dl", 117);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u82cd\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dl", 111);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u519b\u8425")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dl", 107);
	        		return;
	        	}

	        	else if (line.indexOf("\u5c0f\u6811\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dl", 116);
	        		return;
	        	}

	        	else if (line.indexOf("\u4e03\u9f99\u5973\u6c60")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dl", 121);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6e05\u78a7\u6eaa")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dl", 122);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5dcd\u5b9d\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dl", 124);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u89c2\u97f3\u5858")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dl", 125);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e0b\u5173")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dl", 126);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9e21\u8db3\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapdl/dl", 127);
	        		return;
	        	}

		}
	        
	        if (line.indexOf("\u626c\u5dde") != -1) {
	        	
	        	if (line.indexOf("\u9f0e\u6e56\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzxb", 122);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u897f\u5317\u6811\u6797\u4e00")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzxb", 124);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6885\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzxb", 123);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9f0e\u6e56\u6751")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzxb", 119);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u4e91\u68a6\u6cfd")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzxb", 118);
	        		return;
	        	}

	        	else if (line.indexOf("\u897f\u5317\u6811\u6797\u4e8c")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzxb", 125);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6885\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzxb", 126);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8352\u51c9\u5c0f\u8def")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzxb", 117);
	        		return;
	        	}

	        	else if (line.indexOf("\u53e4\u9053")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzxb", 116);
	        		return;
	        	}

	        	else if (line.indexOf("\u897f\u5317\u6811\u6797\u4e09")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzxb", 128);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9e33\u9e2f\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzxb", 127);
	        		return;
	        	}

	        	else if (line.indexOf("\u6d69\u7136\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzxb", 130);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8700\u5c97\u897f\u5cf0")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzdb", 123);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8700\u5c97\u4e1c\u5cf0")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzdb", 122);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u8700\u5c97")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzdb", 121);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u79c0\u6c34\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzdb", 100);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7d2b\u7af9\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzdb", 102);
	        		return;
	        	}

	        	else if (line.indexOf("\u57ce\u5317\u6811\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzdb", 103);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u9752\u6c99\u6ee9")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzdb", 124);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u51b0\u6cc9\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzdb", 125);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7b14\u67b6\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzxn", 117);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u957f\u6625\u5cad")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzxn", 115);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u767d\u7f8a\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzxn", 113);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7626\u897f\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzxn", 118);
	        		return;
	        	}

	        	else if (line.indexOf("\u5c0f\u91d1\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzxn", 119);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7ea2\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzxn", 116);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u79cb\u5c71")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzxn", 114);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u957f\u6c5f\u7801\u5934")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzxn", 138);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u6d17\u781a\u6e56")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzxn", 141);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5bfa\u9662")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzdn", 114);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u77ed\u677e\u5c97")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzdn", 110);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u705e\u535e")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzdn", 111);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u666e\u6d4e\u5bfa\u524d")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzdn", 106);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u666e\u6d4e\u5bfa")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzdn", 108);
	        		return;
	        	}

	        	else if (line.indexOf("\u98de\u864e\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzdn", 109);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5927\u6821\u573a")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzdn", 107);
	        		return;
	        	}

	        	else if (line.indexOf("\u77e5\u5fae\u5802")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzdn", 140);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u664f\u6eaa\u4e66\u9662")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzdn", 141);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u74dc\u6d32")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzdn", 103);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u7ea2\u53f6\u8c37")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzdn", 104);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u5357\u6e56\u7011\u5e03")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzdn", 105);
	        		return;
	        	}

	        	else if (line.indexOf("\u677e\u6811\u6797")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzdn", 145);
	        		return;
	        	}
	        	
	        	else if (line.indexOf("\u677e\u6797\u6df1\u5904")!=-1) {
	        		client2.getConnection().walkTo("mapds/yzdn", 146);
	        		return;
	        	}
	        	
		}
	        
	        if (line.indexOf("\u6c82\u6c34\u6cfd") != -1) {
	        	
	        	// Each branch returns after walkTo, as in the guarded blocks, so the closing else
	        	// runs only when none of this chain's keys is present.
	        	client2.getConnection().walkTo("mapds/ys", 127);
 				return;        		
	        }
	        
	        else if (line.indexOf("\u6c82\u6c34\u5761") != -1) {
	        	
	        	client2.getConnection().walkTo("mapds/ys", 129);
 				return;        		
	        }

	        else if (line.indexOf("\u725b\u5934\u6d1e") != -1) {
	        	
	        	client2.getConnection().walkTo("mapds/ys", 122);
 				return;        		
	        }
	        
	        else if (line.indexOf("\u5bf9\u5f71\u5c71") != -1) {
	        	
	        	client2.getConnection().walkTo("mapds/ys", 119);
 				return;        		
	        }
	        
	        else if (line.indexOf("\u73b2\u73d1\u5c71") != -1) {
	        	
	        	client2.getConnection().walkTo("mapds/ys", 118);
 				return;        		
	        }

	        else if (line.indexOf("\u9ec4\u9f99\u9662") != -1) {
	        	
	        	client2.getConnection().walkTo("mapds/ys", 124);
 				return;        		
	        }
	        
	        else if (line.indexOf("\u725b\u5934\u5c71") != -1) {
	        	
	        	client2.getConnection().walkTo("mapds/ys", 121);
 				return;        		
	        }
	        
	        else if (line.indexOf("\u66f9\u5bb6\u5e84\u8def") != -1) {
	        	
	        	client2.getConnection().walkTo("mapds/ys", 117);
 				return;        		
	        }
	        
	        else if (line.indexOf("\u66f9\u5bb6\u5e84") != -1) {
	        	
	        	client2.getConnection().walkTo("mapds/ys", 115);
 				return;        		
	        }
	        
	        else if (line.indexOf("\u66f9\u5bb6\u6797") != -1) {
	        	
	        	client2.getConnection().walkTo("mapds/ys", 116);
 				return;        		
	        }
	        
	        else if (line.indexOf("\u9ec4\u9f99\u5bfa\u4e1c") != -1) {
	        	
	        	client2.getConnection().walkTo("mapds/ys", 131);
 				return;        		
	        }
	        
	        else if (line.indexOf("\u9ec4\u9f99\u5bfa") != -1) {
	        	
	        	client2.getConnection().walkTo("mapds/ys", 123);
 				return;        		
	        }
	        
	        else if (line.indexOf("\u6c82\u6c34\u6cfd") != -1) {
	        	
	        	client2.getConnection().walkTo("mapds/ys", 127);
 				return;        		
	        }
	        
	        else if (line.indexOf("\u6c82\u6c34\u6cb3") != -1) {
	        	
	        	client2.getConnection().walkTo("mapds/ys", 113);
 				return;        		
	        }
	        
	        else if (line.indexOf("\u9ad8\u77f3\u5cad") != -1) {
	        	
	        	client2.getConnection().walkTo("mapds/ys", 114);
 				return;        		
	        }
	        
	        else if (line.indexOf("\u8346\u95e8\u6751") != -1) {
	        	
	        	client2.getConnection().walkTo("mapds/ys", 128);
 				return;        		
	        }
	        
	        else if (line.indexOf("\u56db\u67f3\u6751") != -1) {
	        	
	        	client2.getConnection().walkTo("mapds/ys", 112);
 				return;        		
	        }
	        
	        else if (line.indexOf("\u9ed1\u864e\u6d1e") != -1) {
	        	
	        	client2.getConnection().walkTo("mapds/ys", 110);
 				return;        		
	        }
	        
	        else if (line.indexOf("\u516b\u9a8f\u6cfd") != -1) {
	        	
	        	client2.getConnection().walkTo("mapds/ys", 126);
 				return;        		
	        }

	        else if (line.indexOf("\u6c82\u5c71\u540e\u5c71") != -1) {
	        	
	        	client2.getConnection().walkTo("mapds/ys", 201);
 				return;        		
	        }
	        
	        else if (line.indexOf("\u6c82\u5c71") != -1) {
	        	
	        	client2.getConnection().walkTo("mapds/ys", 200);
 				return;        		
	        }
	        
	        else if (line.indexOf("\u6c82\u5cad") != -1) {
	        	
	        	client2.getConnection().walkTo("mapds/ys", 109);
 				return;        		
	        }

	        else if (line.indexOf("\u767e\u4e08\u6751\u8def") != -1) {
	        	
	        	client2.getConnection().walkTo("mapds/ys", 107);
 				return;        		
	        }
	        
	        else if (line.indexOf("\u767e\u4e08\u6751") != -1) {
	        	
	        	client2.getConnection().walkTo("mapds/ys", 108);
 				return;        		
	        }
	        
	        else if (line.indexOf("\u6797\u95f4\u5c0f\u8def") != -1) {
	        	
	        	client2.getConnection().walkTo("mapds/ys", 120);
 				return;        		
	        }

		else{
			// This else belongs to the unguarded final chain, so the colored message appears only
			// when no walkTo branch anywhere in the dispatch returned. Nothing is sent or
			// scheduled here, so this line produces no further command.
			client2.showColored("\u4efb\u52a1\u5e93\u4e2d\u65e0\u6b64\u4efb\u52a1\u6570\u636e\uff0c\u91cd\u65b0\u5237\u65b0\u4efb\u52a1\uff01\u82e5\u4efb\u52a1\u5df2\u63a5\uff0c\u8bf7\u5148\u624b\u52a8\u5b8c\u6210\u540e\u518d\u7ee7\u7eed", 16777215);
		}
			}			
		}

	public final void onText(String string) {
		// The TaskBase handler sees every text first, whether or not this task is running.
		super.onText(string);
		if (!isRunning())
			return;
		if (string.startsWith("\u4f60\u4ece\u6742\u8d27\u5546\u4eba\u90a3\u91cc\u4e70\u4e0b\u4e86"))
			digTreasure();
		else if (string.indexOf(Mitabex.selectedRole) != -1
				&& string.indexOf("\u6316\u5230\u4e86") != -1)
			Utils.schedule(new CpRetryTask(this), 1000);
	}

	/**
	 * Runs on the caller's thread. Each command is preceded by an 800 ms sleep, so n commands hold
	 * the thread for n × 800 ms plus send time; the four-command sequence in onChatLine takes
	 * about 3.2 s.
	 */
	private void sendCommands(String line) {
		// isRunning() is checked once on entry and not again inside the loop, so this method goes
		// on sending the remaining commands even if the task stops partway.
		if (isRunning()) {
			// trim removes surrounding whitespace before splitting, so a trailing space or newline
			// does not end up in the last command. Utils.split decides how empty parts between
			// repeated "|" are returned.
			String commands[] = Utils.split(line.trim(), "|");
			for (int i = 0; i < commands.length; i++)
				try {
					// Sleeping before each send, rather than after, also delays the first command
					// by 800 ms.
					Thread.sleep(800L);
					client2.getConnection().send(commands[i]);
				} catch (Exception e) {
					// An interrupt or a send failure is printed, and the loop moves on to the next
					// command, so one failure does not drop the rest of the sequence.
					e.printStackTrace();
				}

		}
	}

	public final void start() {
		// The TaskBase start runs before the first dig. digTreasure still checks isRunning(), so
		// the dig is sent only if that check passes after super.start().
		super.start();
		// Prints the selected role to standard output, with no line break, before digging.
		System.out.print(Mitabex.selectedRole);
		// Starts the loop with one dig; every later action comes from the callbacks reacting to
		// incoming text.
		digTreasure();
	}

	public final void stop() {
		// Only delegates. Follow-up tasks already handed to Utils.schedule are not cancelled here.
		super.stop();
	}

	public final void resume() {
		super.resume();
		// After the TaskBase resume, sends a fresh dig command rather than repeating whatever step
		// was in progress before.
		digTreasure();
	}

	public final String toString() {
		// Returns the same fixed label string for every instance.
		return "\u6316\u5b9d\u4efb\u52a1";
	}

	static {
		// Runs once, when the class is initialized: Static.regClass is called with 14 before
		// cinitclone builds an instance.
		Static.regClass(14);
		cinitclone();
	}

	public static void cinitclone() {
		// Builds a TreasureDigTask and keeps no reference to it, so any effect comes from the
		// constructors of this class and TaskBase.
		new TreasureDigTask();
	}

	/**
	 * The body is empty, so calling clears has no effect.
	 */
	public static void clears() {}
    
}
