/*
 * Builds ordered hex NFC command lists for card operations: reading a card's number, its balance,
 * its transaction records and its validity period, and reading the device CPLC. Each static method
 * creates one OperationCommand and sets its next step to "0". It then fills a list of inner
 * Command objects, each with a string index, a hex command and an optional checker string, stores
 * the list on the OperationCommand, logs it and returns it. For most AIDs the first command
 * selects that AID directly. Three AIDs are instead sent to a different, mapped AID inside the
 * switch. The methods share no state and can be called in any order.
 */
package com.caldatro.haylou.ui.device.card.data;

import com.caldatro.haylou.ui.device.card.bean.OperationCommand;
import com.caldatro.haylou.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static builders and keeps no instance state.
 */
public class CardCmdRepository {

    /**
     * Returns the commands that read the card number for aid. aid must be non-null because
     * aid.equals runs first. For a city-group AID the result is the select at index 0, then
     * "00B0950000" at index 1 with checker "21,40,48,56". For an AID that no case lists, only the
     * index-0 select is returned.
     */
    public static OperationCommand getCardNumberCmd(String aid) {
        OperationCommand operationCommand = new OperationCommand();
        operationCommand.setNext_step("0");
        List<OperationCommand.Command> commands = new ArrayList<>();
        // Commands are inner-class instances bound to operationCommand. command0 to command2 are
        // filled only on the paths that need them, and a command that is never filled is never
        // added.
        OperationCommand.Command command0 = operationCommand.new Command();
        OperationCommand.Command command1 = operationCommand.new Command();
        OperationCommand.Command command2 = operationCommand.new Command();
        //这三种AID在下方分支中选择各自的应用
        if (!aid.equals("A0000000033180869807010000000000") && !aid.equals("A0000000032660869807010000000000") && !aid.equals("A0000000031500869807010000000000")) {
            command0.index = "0";
            // Select by name. The length byte is the AID's byte count at two hex characters per
            // byte. A 32-character AID gives 16, which becomes "10". The 18-character
            // "A0000053425748544B" gives 9, which becomes "09".
            command0.command = "00A40400" + String.format("%02x", (aid.length() / 2)).toUpperCase() + aid;
            commands.add(command0);
        }
        // "A00000063201010510009156000014A1" is listed in the balance and record groups but not
        // here, so for it this method returns only the select.
        switch (aid) {
            case "A00000063201010545005A48454E475A"://郑州卡
            case "A00000063201010522604E414E544F4E"://南通卡
            case "A00000063201010571900059554C494E"://玉林卡
            case "A00000063201010557004841494E414E"://海南卡
            case "A000000632010105442053484959414E"://十堰卡
            case "A000000632010105215053555A484F55"://苏州卡
            case "A0000006320101053000004845424549"://河北卡
            case "A0000006320101051320004A494C494E"://吉林卡
            case "A00000063201010521304348414E475A"://常州卡
            case "A000000632010105116044414C49414E"://大连卡
            case "A0000006320101053610004846464549":
            case "A00000063201010531200053584D4F54":
            case "A00000063201010541004348414E4753"://长沙卡
            case "A00000063201010539305849414D454E"://厦门卡
            case "A0000006320101052140000057555849"://无锡卡
            case "A00000063201010553004755414E4758"://广西卡
            case "A000000632010105710000005849414E"://西安卡
            case "A00000063201010511005348454E474A":
            // This AID is the same value as CardApi.LS_NFC_AID.
            case "A00000063201010511215449414E4A49":
            case "A00000063201010512105348494A4941":
            case "A000000632010105850000004C415341"://拉萨卡
                command1.index = "1";
                command1.command = "00B0950000";
                command1.checker = "21,40,48,56";
                commands.add(command1);
                break;
            // This case selects a fixed mapped 16-byte AID instead of this AID.
            // String.format("%02x", 16) gives the length byte "10".
            case "A0000000031500869807010000000000":
                command0.index = "0";
                command0.command = "00A40400" + String.format("%02x", 16).toUpperCase() + "A0000006320101051500484145524249";
                commands.add(command0);

                command1.index = "1";
                command1.command = "00B0950000";
                command1.checker = "21,40,48,56";
                commands.add(command1);
                break;
            // Two steps follow the mapped select: the fixed command "00A40000023F01" at index 1,
            // then the number read at index 2.
            case "A0000000032660869807010000000000":
                command0.index = "0";
                command0.command = "00A40400" + String.format("%02x", 16).toUpperCase() + "A00000063201010526600051494E4744";
                commands.add(command0);

                command1.index = "1";
                command1.command = "00A40000023F01";
                command2.index = "2";
                command2.command = "00B0950000";
                command2.checker = "21,40,48,56";
                commands.add(command1);
                commands.add(command2);
                break;
            // Like the case above: a mapped AID is selected at index 0, then the number read is at
            // index 1.
            case "A0000000033180869807010000000000":
                command0.index = "0";
                command0.command = "00A40400" + String.format("%02x", 16).toUpperCase() + "A00000063201010531805441495A484F";
                commands.add(command0);

                command1.index = "1";
                command1.command = "00B0950000";
                command1.checker = "21,40,48,56";
                commands.add(command1);
                break;
            // The if above does not exclude this AID, so index 0 selects the AID itself. The fixed
            // "00A40000023F01" follows at index 1 and the read at index 2.
            case "A0000000033150869807010000000000":
                command1.index = "1";
                command1.command = "00A40000023F01";
                command2.index = "2";
                command2.command = "00B0950000";
                command2.checker = "21,40,48,56";

                commands.add(command1);
                commands.add(command2);
                break;
            // After its own select, this AID reads with "00B08A0000" and checker "0,10" instead of
            // the read used for the city group.
            case "A0000053425748544B":
                command1.index = "1";
                command1.command = "00B08A0000";
                command1.checker = "0,10";
                commands.add(command1);
                break;
            // Any other AID gets only the index-0 select.
            default:break;
        }
        operationCommand.setCommands(commands);
        // Logs the whole command list through OperationCommand.toString().
        LogUtil.d("wl", "指令查询卡号：" + operationCommand.toString());
        return operationCommand;
    }

    /**
     * Returns balance-query commands for aid. The AID handling is the same as in getCardNumberCmd.
     * Each path ends with "805C000204", the same string as CardApi.NFC_OPERATION_QUERY_BALANCE,
     * whose checker is "9000", the ISO 7816 success status word. The city group here also includes
     * "A00000063201010510009156000014A1". An unlisted AID returns only its select.
     */
    public static OperationCommand getCardBalanceCmd(String aid) {
        OperationCommand operationCommand = new OperationCommand();
        operationCommand.setNext_step("0");
        List<OperationCommand.Command> commands = new ArrayList<>();
        OperationCommand.Command command0 = operationCommand.new Command();
        OperationCommand.Command command1 = operationCommand.new Command();
        OperationCommand.Command command2 = operationCommand.new Command();
        //这三种AID在下方分支中选择各自的应用
        if (!aid.equals("A0000000033180869807010000000000") && !aid.equals("A0000000032660869807010000000000") && !aid.equals("A0000000031500869807010000000000")) {
            command0.index = "0";
            command0.command = "00A40400" + String.format("%02x", (aid.length() / 2)).toUpperCase() + aid;
            commands.add(command0);
        }
        switch (aid) {
            case "A00000063201010545005A48454E475A"://郑州卡
            case "A00000063201010522604E414E544F4E"://南通卡
            case "A00000063201010571900059554C494E"://玉林卡
            case "A00000063201010557004841494E414E"://海南卡
            case "A000000632010105442053484959414E"://十堰卡
            case "A000000632010105215053555A484F55"://苏州卡
            case "A0000006320101053000004845424549"://河北卡
            case "A0000006320101051320004A494C494E"://吉林卡
            case "A00000063201010521304348414E475A"://常州卡
            case "A000000632010105116044414C49414E"://大连卡
            case "A0000006320101053610004846464549":
            case "A00000063201010510009156000014A1":
            case "A00000063201010531200053584D4F54":
            case "A00000063201010541004348414E4753"://长沙卡
            case "A00000063201010539305849414D454E"://厦门卡
            case "A0000006320101052140000057555849"://无锡卡
            case "A00000063201010553004755414E4758"://广西卡
            case "A000000632010105710000005849414E"://西安卡
            case "A00000063201010511005348454E474A":
            case "A00000063201010511215449414E4A49":
            case "A00000063201010512105348494A4941":
            case "A000000632010105850000004C415341"://拉萨卡
                command1.index = "1";
                command1.command = "805C000204";
                command1.checker = "9000";
                commands.add(command1);
                break;
            case "A0000000031500869807010000000000":
                command0.index = "0";
                command0.command = "00A40400" + String.format("%02x", 16).toUpperCase() + "A0000006320101051500484145524249";
                commands.add(command0);
                command1.index = "1";
                command1.command = "805C000204";
                command1.checker = "9000";
                commands.add(command1);
                break;
            case "A0000000032660869807010000000000":
                command0.index = "0";
                command0.command = "00A40400" + String.format("%02x", 16).toUpperCase() + "A00000063201010526600051494E4744";
                commands.add(command0);
                command1.index = "1";
                command1.command = "805C000204";
                command1.checker = "9000";
                commands.add(command1);
                break;
            case "A0000000033180869807010000000000":
                command0.index = "0";
                command0.command = "00A40400" + String.format("%02x", 16).toUpperCase() + "A00000063201010531805441495A484F";
                commands.add(command0);
                command1.index = "1";
                command1.command = "805C000204";
                command1.checker = "9000";
                commands.add(command1);
                break;
            // Index 0 (added by the if) selects this AID itself. "00A40000023F01" follows at index
            // 1 and the balance read at index 2.
            case "A0000000033150869807010000000000":
                command1.index = "1";
                command1.command = "00A40000023F01";
                command2.index = "2";
                command2.command = "805C000204";
                command2.checker = "9000";
                commands.add(command1);
                commands.add(command2);
                break;
            // Unlike in getCardNumberCmd, this AID sends the fixed command "00A40000021001" at
            // index 1, then the balance read at index 2.
            case "A0000053425748544B":
                command1.index = "1";
                command1.command = "00A40000021001";
                command2.index = "2";
                command2.command = "805C000204";
                command2.checker = "9000";
                commands.add(command1);
                commands.add(command2);
                break;
            // Other AIDs end up with only the select.
            default:
                break;
        }
        operationCommand.setCommands(commands);
        LogUtil.d("wl", "指令查询余额：" + operationCommand.toString());
        return operationCommand;
    }


    /**
     * Returns transaction-record read commands for aid; none of them has a checker. A read is
     * "00B2", then the record number as two lowercase hex digits, then a fixed suffix (C400, D400
     * or 8400). For example, record 3 with C400 gives "00B203C400". Indices stay consecutive from
     * 0 in every case, so the list order and the index numbering match.
     */
    public static OperationCommand getTransactionRecords(String aid) {
        OperationCommand operationCommand = new OperationCommand();
        operationCommand.setNext_step("0");
        List<OperationCommand.Command> commands = new ArrayList<>();
        OperationCommand.Command command0 = operationCommand.new Command();
        OperationCommand.Command command1 = operationCommand.new Command();
        OperationCommand.Command command2 = operationCommand.new Command();
        //这三种AID在下方分支中选择各自的应用
        if (!aid.equals("A0000000033180869807010000000000") && !aid.equals("A0000000032660869807010000000000") && !aid.equals("A0000000031500869807010000000000")) {
            command0.index = "0";
            command0.command = "00A40400" + String.format("%02x", (aid.length() / 2)).toUpperCase() + aid;
            commands.add(command0);
        }
        switch (aid) {
            case "A00000063201010545005A48454E475A"://郑州卡
            case "A00000063201010522604E414E544F4E"://南通卡
            case "A00000063201010571900059554C494E"://玉林卡
            case "A00000063201010557004841494E414E"://海南卡
            case "A000000632010105442053484959414E"://十堰卡
            case "A000000632010105215053555A484F55"://苏州卡
            case "A0000006320101053000004845424549"://河北卡
            case "A0000006320101051320004A494C494E"://吉林卡
            case "A00000063201010521304348414E475A"://常州卡
            case "A000000632010105116044414C49414E"://大连卡
            case "A0000006320101053610004846464549":
            case "A00000063201010510009156000014A1":
            case "A00000063201010531200053584D4F54":
            case "A00000063201010541004348414E4753"://长沙卡
            case "A00000063201010539305849414D454E"://厦门卡
            case "A0000006320101052140000057555849"://无锡卡
            case "A00000063201010553004755414E4758"://广西卡
            case "A000000632010105710000005849414E"://西安卡
            case "A00000063201010511005348454E474A":
            case "A00000063201010511215449414E4A49":
            case "A00000063201010512105348494A4941":
            case "A000000632010105850000004C415341"://拉萨卡
                // City group: indices 1 to 10 read C4 records 1 to 10 directly after the index-0
                // select.
                for (int i = 1; i <= 10; i++) {
                    OperationCommand.Command commandN = operationCommand.new Command();
                    commandN.index = String.valueOf(i);
                    // i + 0 leaves i unchanged, so record numbers run 1 to 10, with 10 written as
                    // "0a".
                    commandN.command = "00B2" + String.format("%02x", i + 0) + "C400";
                    commands.add(commandN);
                }
                break;
            // After its own select, this AID adds fixed commands at indices 1 and 2, then reads
            // records 1 to 10 at indices 3 to 12 (i + 2).
            case "A0000053425748544B":
                command1.index = "1";
                command1.command = "00A40000021001";
                command2.index = "2";
                command2.command = "0020000003123456";
                commands.add(command1);
                commands.add(command2);
                for (int i = 1; i <= 10; i++) {
                    OperationCommand.Command commandN = operationCommand.new Command();
                    commandN.index = String.valueOf(i + 2);
                    commandN.command = "00B2" + String.format("%02x", i + 0) + "C400";
                    commands.add(commandN);
                }
                break;

            // Here index 0 selects this AID itself. The number and balance methods select the
            // mapped AID for it instead.
            case "A0000000033180869807010000000000":
                command0.index = "0";
                command0.command = "00A40400" + String.format("%02x", 16).toUpperCase() + aid;
                commands.add(command0);

                command1.index = "1";
                command1.command = "00A40000023F01";
                commands.add(command1);
                //依次读取C4、D4、84三类记录各10条
                int x = 1;
                // x = 1 shifts the indices past command1. i runs from 2 to 31: i 2 to 11 read C4
                // records 1 to 10 (i - x), i 12 to 21 read D4 records 1 to 10 (i - 10 - x), and i
                // 22 to 31 read 84 records 1 to 10 (i - 20 - x).
                for (int i = 2; i <= 31; i++) {
                    if (i <= 10 + x) {
                        OperationCommand.Command commandN = operationCommand.new Command();
                        commandN.index = String.valueOf(i);
                        commandN.command = "00B2" + String.format("%02x", i - x) + "C400";
                        commands.add(commandN);
                    } else if (i <= 20 + x) {
                        OperationCommand.Command commandN = operationCommand.new Command();
                        commandN.index = String.valueOf(i);
                        commandN.command = "00B2" + String.format("%02x", i - 10 - x) + "D400";
                        commands.add(commandN);
                    } else {
                        OperationCommand.Command commandN = operationCommand.new Command();
                        commandN.index = String.valueOf(i);
                        commandN.command = "00B2" + String.format("%02x", i - 20 - x) + "8400";
                        commands.add(commandN);
                    }
                }
                // After the 30 reads, index 32 switches to the mapped AID, and indices 33 to 42
                // read its C4 records 1 to 10. That makes 43 commands in all.
                command2.index = "32";
                command2.command = "00A40400" + String.format("%02x", 16).toUpperCase() + "A00000063201010531805441495A484F";
                commands.add(command2);

                for (int i = 1; i <= 10; i++) {
                    OperationCommand.Command commandN = operationCommand.new Command();
                    commandN.index = String.valueOf(i + 32);
                    commandN.command = "00B2" + String.format("%02x", i + 0) + "C400";
                    commands.add(commandN);
                }
                break;
            // Index 0 selects this AID and index 1 sends the fixed command. Indices 2 to 11 read
            // C4 records 1 to 10 (i - 1), index 12 selects the mapped AID, and indices 13 to 22
            // read its C4 records 1 to 10, for 23 commands.
            case "A0000000032660869807010000000000":
                command0.index = "0";
                command0.command = "00A40400" + String.format("%02x", 16).toUpperCase() + aid;
                commands.add(command0);

                command1.index = "1";
                command1.command = "00A40000023F01";
                commands.add(command1);

                for (int i = 2; i <= 11; i++) {
                    if (i <= 11) {
                        OperationCommand.Command commandN = operationCommand.new Command();
                        commandN.index = String.valueOf(i);
                        commandN.command = "00B2" + String.format("%02x", i - 1) + "C400";
                        commands.add(commandN);
                    }
                }
                command2.index = "12";
                command2.command = "00A40400" + String.format("%02x", 16).toUpperCase() + "A00000063201010526600051494E4744";
                commands.add(command2);

                for (int i = 1; i <= 10; i++) {
                    OperationCommand.Command commandN = operationCommand.new Command();
                    commandN.index = String.valueOf(i + 12);
                    commandN.command = "00B2" + String.format("%02x", i + 0) + "C400";
                    commands.add(commandN);
                }
                break;
            // Same layout as the case above, with this AID's own mapped AID selected at index 12.
            case "A0000000031500869807010000000000":
                command0.index = "0";
                command0.command = "00A40400" + String.format("%02x", 16).toUpperCase() + aid;
                commands.add(command0);

                command1.index = "1";
                command1.command = "00A40000023F01";
                commands.add(command1);
                for (int i = 2; i <= 11; i++) {
                    if (i <= 11) {
                        OperationCommand.Command commandN = operationCommand.new Command();
                        commandN.index = String.valueOf(i);
                        commandN.command = "00B2" + String.format("%02x", i - 1) + "C400";
                        commands.add(commandN);
                    }
                }
                command2.index = "12";
                command2.command = "00A40400" + String.format("%02x", 16).toUpperCase() + "A0000006320101051500484145524249";
                commands.add(command2);

                for (int i = 1; i <= 10; i++) {
                    OperationCommand.Command commandN = operationCommand.new Command();
                    commandN.index = String.valueOf(i + 12);
                    commandN.command = "00B2" + String.format("%02x", i + 0) + "C400";
                    commands.add(commandN);
                }
                break;
            // Index 0 is the self-select added by the if. The fixed command is at index 1, and the
            // 30 reads at indices 2 to 31 use fixed offsets instead of x. For example, i = 12
            // reads D4 record 1 (i - 11) and i = 22 reads 84 record 1.
            case "A0000000033150869807010000000000":
                command1.index = "1";
                command1.command = "00A40000023F01";
                commands.add(command1);
                //依次读取C4、D4、84三类记录各10条
                for (int i = 2; i <= 31; i++) {
                    if (i <= 11) {
                        OperationCommand.Command commandN = operationCommand.new Command();
                        commandN.index = String.valueOf(i);
                        commandN.command = "00B2" + String.format("%02x", i - 1) + "C400";
                        commands.add(commandN);
                    } else if (i <= 21) {
                        OperationCommand.Command commandN = operationCommand.new Command();
                        commandN.index = String.valueOf(i);
                        commandN.command = "00B2" + String.format("%02x", i - 11) + "D400";
                        commands.add(commandN);
                    } else {
                        OperationCommand.Command commandN = operationCommand.new Command();
                        commandN.index = String.valueOf(i);
                        commandN.command = "00B2" + String.format("%02x", i - 21) + "8400";
                        commands.add(commandN);
                    }
                }
                break;
            // Other AIDs get only the select.
            default:
                break;

        }

        operationCommand.setCommands(commands);
        LogUtil.d("wl", "指令查询设备交易明细：" + operationCommand.toString());
        return operationCommand;
    }

    /**
     * 获取设备CPLC
     */
    public static OperationCommand getCPLC() {
        // A single command at index 0, with no select before it and no checker; it takes no AID.
        OperationCommand operationCommand = new OperationCommand();
        operationCommand.setNext_step("0");
        List<OperationCommand.Command> commands = new ArrayList<>();
        OperationCommand.Command command1 = operationCommand.new Command();
        command1.index = "0";
        command1.command = "80CA9F7F00";

        commands.add(command1);
        operationCommand.setCommands(commands);
        LogUtil.d("wl", "获取设备CPLC指令：" + operationCommand.toString());
        return operationCommand;
    }

    /**
     * 获取有效期
     */
    public static OperationCommand getCardValidPeriod(String aid) {
        // Unlike the other AID-based methods, the select at index 0 is added for every AID,
        // including the three mapped ones. Only "A0000053425748544B" adds more commands; any other
        // AID returns just the select.
        OperationCommand operationCommand = new OperationCommand();
        operationCommand.setNext_step("0");
        List<OperationCommand.Command> commands = new ArrayList<>();
        OperationCommand.Command command0 = operationCommand.new Command();
        OperationCommand.Command command1 = operationCommand.new Command();
        OperationCommand.Command command2 = operationCommand.new Command();
        OperationCommand.Command command3 = operationCommand.new Command();

        command0.index = "0";
        command0.command = "00A40400" + String.format("%02x", (aid.length() / 2)).toUpperCase() + aid;
        commands.add(command0);

        switch (aid) {
            // Fixed commands at indices 1 and 2, then "00B0950000" at index 3 with checker
            // "0,0,48,56".
            case "A0000053425748544B":
                command1.index = "1";
                command1.command = "00A40000021001";
                command2.index = "2";
                command2.command = "0020000003123456";
                command3.index = "3";
                command3.command = "00B0950000";
                command3.checker = "0,0,48,56";
                commands.add(command1);
                commands.add(command2);
                commands.add(command3);
                break;

            default:
                break;

        }
        operationCommand.setCommands(commands);
        // Logs the built list before returning it.
        LogUtil.d("wl", "指令查询有效期：" + operationCommand.toString());
        return operationCommand;
    }

}
