package libjava.componentes.tabela;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

import libjava.estruturas.ordenacao.Ordem;
import libjava.indicadores.Indicador;
import libjava.tipos.Vetor;

/**
 * Modelo de uma Tabela ou de um Grafico: cada coluna é um indicador calculado sobre cada linha.
 * Com total, a linha 0 é a de total, presente quando há linhas.
 */
public class Modelo extends AbstractTableModel {

  private EscutadorTabela m_EscutadorTabela;
  private boolean m_Total;
  private Vetor m_Colunas = new Vetor();
  private Vetor m_Linhas = new Vetor();
  // Calculada quando pedida, e de novo depois que as linhas mudam
  private LinhaDefault m_LinhaTotal = null;
  private TableColumnModel m_TableColumnModel = null;

  /**
   * Construtor
   * @param p_EscutadorTabela avisado das ordenações, pode ser null
   * @param p_Titulo
   * @param p_Total com a linha de total
   */
  public Modelo(EscutadorTabela p_EscutadorTabela, String p_Titulo, boolean p_Total) {
    m_EscutadorTabela = p_EscutadorTabela;
    m_Total = p_Total;
  }

  /**
   * Adiciona a coluna do indicador, com o seu título
   * @param p_Indicador
   */
  public void fnAdicionaColuna(Indicador p_Indicador) {
    m_Colunas.fnAdiciona(p_Indicador);
    // A structure change makes the table rebuild its columns from getColumnCount and
    // getColumnName.
    fireTableStructureChanged();
  }

  /**
   * Adiciona uma linha
   * @param p_Linha
   */
  public void fnAdicionaLinha(LinhaDefault p_Linha) {
    m_Linhas.fnAdiciona(p_Linha);
    // Dropping the cached total makes the next read recompute it with the new line included.
    m_LinhaTotal = null;
    fireTableDataChanged();
  }

  /**
   * Remove todas as linhas
   */
  public void fnLimpa() {
    // With no lines fnInicio drops to 0, so the total row disappears along with the data.
    m_Linhas = new Vetor();
    m_LinhaTotal = null;
    fireTableDataChanged();
  }

  /**
   * Indica se a linha 0 é a de total
   * @return boolean
   */
  public boolean fnTemTotal() {
    return m_Total;
  }

  /**
   * Retorna a quant de linhas, com a de total
   * @return int
   */
  public int fnQtdLinhas() {
    return m_Linhas.fnQtd() + fnInicio();
  }

  /**
   * Posição da primeira linha de dados: 1 quando há a linha de total
   * @return int
   */
  private int fnInicio() {
    // With no lines there is no total row, so fnLinhaTotal is never reached on an empty list.
    return (m_Total && m_Linhas.fnQtd() > 0) ? 1 : 0;
  }

  /**
   * Linha de total: cada campo numérico é a soma dele em todas as linhas, os demais são "Total"
   * @return LinhaDefault
   */
  private LinhaDefault fnLinhaTotal() {
    if (m_LinhaTotal == null) {
      String l_Texto = "";
      // The field count comes from the first line, and a later line with fewer fields throws from
      // fnCampo.
      for (int c = 0; c < ((LinhaDefault) m_Linhas.fnElemento(0)).fnQtdCampos(); c++) {
        double l_Soma = 0;
        boolean l_Numerico = false;
        for (int i = 0; i < m_Linhas.fnQtd(); i++) {
          LinhaDefault l_Linha = (LinhaDefault) m_Linhas.fnElemento(i);
          if (l_Linha.fnCampo(c).fnEhNumerico()) {
            // Text fields in a numeric column are skipped; a column becomes "Total" only when no
            // line has a number there.
            l_Soma += ((Number) l_Linha.fnCampo(c).fnValor()).doubleValue();
            l_Numerico = true;
          }
        }
        // Lines "teste1;20;100" to "teste4;50;60" give "Total;130.0;460.0", parsed back into
        // numbers 130 and 460.
        l_Texto += (c == 0 ? "" : ";") + (l_Numerico ? String.valueOf(l_Soma) : "Total");
      }
      m_LinhaTotal = new LinhaDefault(l_Texto);
    }
    return m_LinhaTotal;
  }

  @Override
  public int getRowCount() {
    return fnQtdLinhas();
  }

  @Override
  public int getColumnCount() {
    return m_Colunas.fnQtd();
  }

  @Override
  public String getColumnName(int p_Coluna) {
    return m_Colunas.fnElemento(p_Coluna).toString();
  }

  /**
   * A classe dos valores da coluna, a do valor da primeira linha, que escolhe o renderer
   */
  @Override
  public Class<?> getColumnClass(int p_Coluna) {
    // Row 0 is the total row when there is one, so its value class picks the renderer for the
    // whole column.
    return (fnQtdLinhas() > 0) ? getValueAt(0, p_Coluna).getClass() : Object.class;
  }

  /**
   * O indicador da coluna calculado na linha, um TipoDado
   */
  @Override
  public Object getValueAt(int p_Linha, int p_Coluna) {
    LinhaDefault l_Linha;
    if (p_Linha < fnInicio()) {
      l_Linha = fnLinhaTotal();
    }
    else {
      l_Linha = (LinhaDefault) m_Linhas.fnElemento(p_Linha - fnInicio());
    }
    // The indicator is computed again on every call; no values are cached.
    return ((Indicador) m_Colunas.fnElemento(p_Coluna)).fnCalcula(l_Linha);
  }

  /**
   * Guarda as colunas da tabela, que dão a coluna do modelo de um clique no header
   * @param p_TableColumnModel
   */
  public void fnSetTableColumnModel(TableColumnModel p_TableColumnModel) {
    m_TableColumnModel = p_TableColumnModel;
  }

  /**
   * Ordena as linhas pela coluna do duplo clique no header da tabela; a de total fica primeiro
   * @param p_Tabela
   */
  public void fnAdicionaTratamentoBtColuna(Tabela p_Tabela) {
    // Start 1 keeps the total row out of the sort; mouseClicked only sorts when the row count
    // exceeds the start.
    new OrdenacaoColuna(p_Tabela, m_Total ? 1 : 0, m_EscutadorTabela) {
      @Override
      TableColumnModel fnColumnModel() {
        // The stored column model is used instead of the table's own, so fnSetTableColumnModel
        // must have run before a double click.
        return m_TableColumnModel;
      }

      @Override
      void fnReordena(Ordem p_Ordem) {
        // Ordem positions count from the first data line, which matches m_Linhas indexes because
        // the total is not in m_Linhas.
        Vetor l_Linhas = new Vetor();
        for (int i = 0; i < p_Ordem.fnQtd(); i++)
          l_Linhas.fnAdiciona(m_Linhas.fnElemento(p_Ordem.fnPos(i)));
        m_Linhas = l_Linhas;
        // The cached total stays valid, since reordering leaves the sums unchanged.
        fireTableDataChanged();
      }
    };
  }
}
